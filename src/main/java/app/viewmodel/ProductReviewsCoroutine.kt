/*
 * Fetches reviews for one product id with the given query parameters through safeApiCall and
 * publishes the result to reviewsLiveData. Each instance holds one fixed parameter map.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.ProductReviewsCall

class ProductReviewsCoroutine constructor(
    private val productViewModel: ProductDetailsViewModel,
    private val productId: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun execute() {
        val result = safeApiCall {
            ProductReviewsCall(
                productViewModel.repository,
                productId,
                queryParams
            )
        }
        productViewModel.reviewsLiveData.value = result
    }
}
