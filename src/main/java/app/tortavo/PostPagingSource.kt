/*
 * Pages raw post objects into a Paging 3 list without converting them, 20 per request, starting
 * from page 1. Each load writes per_page and page into the shared queryMap, fetches through
 * PostFetchCoroutine via safeApiCall, and passes the returned items through as Any.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import base.BaseRepository
import exceptions.AuthFailedException
import repository.PostFetchCoroutine
import app.repository.PostListRepository
import resource.Resource

class PostPagingSource(private val repository: PostListRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 1
            queryMap["per_page"] =20
            queryMap["page"] =page

            val result = BaseRepository.safeApiCall(
                PostFetchCoroutine(
                    repository, apiUrl, queryMap, null
                ))
            // An auth failure on page 1 yields AuthFailedException and later pages a generic
            // message; nothing is notified here.
            when (result) {
                is Resource.ResourceError -> if (result.authFailed) { if (page==1) return LoadResult.Error(AuthFailedException()) ; return LoadResult.Error(Exception("Please try again later")) } else  return LoadResult.Error(Exception("Please try again later"))
                is Resource.ResourceSuccess -> {
                    val data = result.data
                    val postDataItems: ArrayList<Any> = ArrayList()
                    if (data != null) {
                        postDataItems.addAll(data)
                    }
                    LoadResult.Page(
                        data = postDataItems,
                        prevKey = if (page == 1) null else page - 1,
                        // a page shorter than the requested size is the last one
                        nextKey = if (data!!.isEmpty() || data.size < 20) null else page + 1
                    )
                }
            }

        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * The state is not consulted; every refresh restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
       return 1
    }

}
