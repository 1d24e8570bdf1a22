/*
 * Loads variations for one product id through safeApiCall and posts the result into
 * productVariations on the product details view model.
 */
package app.viewmodel

class ProductVariationsCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val productId: String
) {
    suspend operator fun invoke() {
        viewModel.productVariations.value = viewModel.repository.safeApiCall {
            viewModel.repository.getProductVariations(
                productId = productId
            )
        }
    }
}
