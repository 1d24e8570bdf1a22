package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DetailsRepository
import app.syteno.android.network.models.pageDetailResponse.PageDetailResponse
import resource.Resource

/**
 * Loads the detail of page [postId] as one item; the pager's position ([currentPage],
 * [isFirstLoad]) stays with the host.
 */
class PageDetailPagingSource(
    private val repository: DetailsRepository,
    private val postId: String,
    private val params: HashMap<String, Any>,
    currentPage: Int,
    isFirstLoad: Boolean
) : PagingSource<Int, PageDetailResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageDetailResponse> {
        return when (val get = repository.safeApiCall {
            repository.apiInterface.getPageDetail(postId, repository.createHeaders(), this.params)
        }) {
            is Resource.ResourceError -> LoadResult.Error(Exception("Please try again later"))
            is Resource.ResourceSuccess -> LoadResult.Page(listOf(get.data), prevKey = null, nextKey = null)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PageDetailResponse>): Int? = null
}
