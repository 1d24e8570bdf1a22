/*
 * Fetches rating data for productId and ratingCounts through ReviewsViewModel's repository and
 * stores the safeApiCall result in ratingState, without resetting it afterward.
 */
package app.viewmodel

import base.BaseRepository

class RatingDataLoader(
    private val viewModel: ReviewsViewModel,
    private val productId: String,
    private val ratingCounts: HashMap<String, Int>
) {
    suspend fun load() {
        viewModel.ratingState.value = BaseRepository.safeApiCall {
            viewModel.repository.getRatingData(productId, ratingCounts)
        }
    }
}
