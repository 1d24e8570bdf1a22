/*
 * Two review calls on ApiService, each with headers built per call without a token; the query map
 * is passed through as given.
 */
package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Reviews of a product: pages of them and the rating.
 */
class ReviewsRepository(val api: ApiService) : BaseRepository() {
    /** [ratingCounts] names the stars (keys) whose review counts come back. */
    suspend fun getRatingData(productId: String, ratingCounts: HashMap<String, Int>) =
        api.getRatingData(productId, createHeaders(), ratingCounts)

    suspend fun getReviews(query: HashMap<String, Any>) = api.getReviews(createHeaders(), query)
}
