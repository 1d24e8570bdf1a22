/*
 * Paging source for page details. Each load copies the shared query, adds the page, the page size
 * and, when postId is set, an include filter, then fetches through safeApiCall. Success becomes a
 * page with neighbour keys, and any error becomes one generic exception.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DetailsRepository
import app.syteno.android.network.models.pageDetailResponse.PageDetailResponse
import resource.Resource

/**
 * Loads page details a page of the pager at a time, starting after [currentPage]; only page
 * [postId] when it is set.
 */
class PageDetailPagingSource(
    private val repository: DetailsRepository,
    private val postId: String,
    private val params: HashMap<String, Any>,
    private val currentPage: Int,
    isFirstLoad: Boolean
) : PagingSource<Int, PageDetailResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageDetailResponse> {
        // With no key, loading starts after currentPage: currentPage 2 gives page 3, whose prevKey
        // is 2.
        val page = params.key ?: (currentPage + 1)
        // The constructor map is copied so that per-load entries never reach it; inside load, the
        // name params alone refers to LoadParams.
        val query = HashMap(this.params)
        if (postId.isNotEmpty()) query["include"] = postId
        query["per_page"] = params.loadSize
        query["page"] = page
        // A short page ends paging: with loadSize 10, ten results give nextKey page + 1, while
        // seven results give null.
        return when (val result = repository.safeApiCall {
            repository.apiInterface.getPageDetails(repository.createHeaders(), query)
        }) {
            is Resource.ResourceError -> LoadResult.Error(Exception("Please try again later"))
            is Resource.ResourceSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < params.loadSize) null else page + 1
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PageDetailResponse>): Int? = null
}
