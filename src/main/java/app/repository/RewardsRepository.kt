/*
 * Holds the API for RewardsPointsCall, which fetches a user's points and rewards by user id.
 */
package app.repository

import base.BaseRepository
import network.ApiService

/**
 * A user's points.
 */
class RewardsRepository(val api: ApiService) : BaseRepository()

suspend fun RewardsPointsCall(repository: RewardsRepository, userId: String) =
    repository.api.getPointsAndRewards(userId, repository.createHeaders())
