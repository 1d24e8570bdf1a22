package app.repository

import base.BaseRepository
import network.ApiService

/**
 * A user's points and the discounts they can redeem.
 */
class RewardsRepository(val api: ApiService) : BaseRepository() {
    suspend fun getRewardDiscounts(userId: String) = api.getRewardDiscounts(userId, createHeaders())
}

suspend fun RewardsPointsCall(repository: RewardsRepository, userId: String) =
    repository.api.getPointsAndRewards(userId, repository.createHeaders())
