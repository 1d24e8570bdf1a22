/*
 * Loads products related to the given product id and stores the safeApiCall result in
 * relatedProducts on the product details view model.
 */
package app.viewmodel

class RelatedProductsCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val productId: String
) {
    suspend operator fun invoke() {
        viewModel.relatedProducts.value = viewModel.repository.safeApiCall {
            viewModel.repository.getRelatedProducts(
                productId = productId
            )
        }
    }
}
