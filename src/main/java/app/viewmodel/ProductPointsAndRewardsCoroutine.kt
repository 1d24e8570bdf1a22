/*
 * Fetches points for one product id through safeApiCall and publishes the result to
 * pointsLiveData. It uses the same repository as the details and reviews requests.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.ProductPointsCall

class ProductPointsAndRewardsCoroutine constructor(
    private val productViewModel: ProductDetailsViewModel,
    private val productId: String
) {
    suspend fun execute() {
        val result = safeApiCall {
            ProductPointsCall(
                productViewModel.repository,
                productId
            )
        }
        productViewModel.pointsLiveData.value = result
    }
}
