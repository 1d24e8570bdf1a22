/*
 * Fetches details for one product id through safeApiCall using the product view model's
 * repository. It publishes the result to productLiveData, which must be set on the main thread.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.ProductDetailsCall

class ProductDetailsCoroutine constructor(
    private val productViewModel: ProductDetailsViewModel,
    private val productId: String
) {
    suspend fun execute() {
        val result = safeApiCall {
            ProductDetailsCall(
                productViewModel.repository,
                productId
            )
        }
        productViewModel.productLiveData.value = result
    }
}
