/*
 * Runs one points request for a user id through safeApiCall against the cart repository and
 * publishes the result to the cart view model's rewards LiveData.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.CartPointsCall

class CartPointsAndRewardsCoroutine constructor(
    private val cartViewModel: CartViewModel,
    private val userId: String
) {
    suspend fun execute() {
        val result = safeApiCall {
            CartPointsCall(
                cartViewModel.repository,
                userId
            )
        }
        cartViewModel.rewards.value = result
    }
}
