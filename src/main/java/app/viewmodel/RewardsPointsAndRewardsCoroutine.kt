/*
 * Fetches rewards points for one user id through safeApiCall using rewardsRepository and publishes
 * the result to rewardsLiveData, so execute must run on the main thread.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.RewardsPointsCall

class RewardsPointsAndRewardsCoroutine constructor(
    private val rewardsViewModel: RewardsViewModel,
    private val userId: String
) {
    suspend fun execute() {
        val result = safeApiCall {
            RewardsPointsCall(
                rewardsViewModel.rewardsRepository,
                userId
            )
        }
        rewardsViewModel.rewardsLiveData.value = result
    }
}
