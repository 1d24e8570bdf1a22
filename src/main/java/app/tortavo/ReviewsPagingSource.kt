/*
 * Pages reviews for Paging 3, copying the filters into each request with sort and paging keys and
 * turning the repository's result into a page or an error.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.ReviewsRepository
import app.syteno.android.network.models.submitReview.SubmitReviewData
import resource.Resource

/**
 * Pages a product's reviews, 10 per page from page 1, ordered by [sortKey] and narrowed by
 * [filters] (the product and rating among them).
 */
class ReviewsPagingSource(
    private val repository: ReviewsRepository,
    private val sortKey: String,
    private val filters: HashMap<String, Any>
) : PagingSource<Int, SubmitReviewData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubmitReviewData> {
        val page = params.key ?: 1
        // Copying leaves the held filters untouched; orderby, page and per_page replace any filter
        // entries of those names.
        val query = HashMap(filters).apply { put("orderby", sortKey); put("page", page); put("per_page", 10) }
        // On error the server's message is shown when the error body has one; 9 reviews on page 1
        // end paging with nextKey null.
        return when (val result = repository.safeApiCall { repository.getReviews(query) }) {
            is Resource.ResourceError -> LoadResult.Error(Exception(result.errorBody?.message ?: "Please try again later"))
            is Resource.ResourceSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < 10) null else page + 1
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SubmitReviewData>): Int? = 1
}
