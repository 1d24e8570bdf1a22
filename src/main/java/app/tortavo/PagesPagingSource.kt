/*
 * Feeds a Paging 3 list of Page items by requesting numbered pages of 20 from PagesRepository,
 * starting at page 1 when the load has no key. Each load writes per_page and page into the shared
 * queryMap and runs the fetch through BaseRepository.safeApiCall. A success is handed raw to the
 * callback, then mapped into Page items. Any error result or thrown exception becomes a
 * LoadResult.Error.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.syteno.android.network.models.pagesData.PagesData
import base.BaseRepository
import callbacks.PagesCallback
import pages.Page
import repository.PagesFetchCoroutine
import repository.PagesRepository
import resource.Resource

class PagesPagingSource(private val repository: PagesRepository, private val apiUrl: String, private val queryMap: HashMap<String, Any>, private val callback: PagesCallback?) : PagingSource<Int, Page>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Page> {
        return try {
            val page = params.key ?: 1
            // queryMap is changed in place, so the caller's map keeps the page number of the most
            // recent load.
            queryMap["per_page"] =20
            queryMap["page"] =page

            val result = BaseRepository.safeApiCall(
                PagesFetchCoroutine(
                    repository, apiUrl, queryMap, null
                ))
            when (result) {
                is Resource.ResourceError -> if (result.authFailed) { if (page==1) callback!!.onAuthError(); return LoadResult.Error(Exception("Please try again later")); } else  return LoadResult.Error(Exception("Please try again later"))
                is Resource.ResourceSuccess -> {

                    val data = result.data
                    // A null callback or data that is not PagesData throws here, and the catch
                    // below turns that into LoadResult.Error.
                    callback!!.onPagesLoaded(data as PagesData)
                    val pages = ArrayList<Page>()
                    for (p in data) {
                        val item = Page()
                        item.title = p.title?.rendered
                        item.id = p.id.toString()
                        item.parent = p.parent.toString()
                        pages.add(item)
                    }

                    // For example, page 3 with 20 items gives prevKey 2 and nextKey 4, while page
                    // 3 with 7 items gives nextKey null and paging stops.
                    LoadResult.Page(
                        data = pages,
                        prevKey = if (page == 1) null else page - 1,
                        // a page shorter than the requested size is the last one
                        nextKey = if (data.isEmpty() || data.size < 20) null else page + 1
                    )
                }
                else -> LoadResult.Error(Exception("Please try again later"))
            }

        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Page>): Int? {
       return 1
    }

}
