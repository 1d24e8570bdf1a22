/*
 * Pages custom pages for Paging 3: each load merges the constructor filters and extras into a
 * fresh query, adds the search and paging keys, calls the API through safeApiCall and hands each
 * successful page to the listener before returning it.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.CustomPagesRepository
import app.syteno.android.network.models.customApi.pages.CustomPageListItem
import app.viewmodel.PagesListener
import resource.Resource

/**
 * Loads custom pages, 20 a page with page keys starting at 1, searched by [query] and filtered by
 * [params] and [extras]; the listener is told of each page loaded.
 */
class CustomPagesPagingSource(
    private val repository: CustomPagesRepository,
    private val query: String,
    private val params: HashMap<String, Any?>,
    private val listener: PagesListener,
    private val extras: HashMap<String, Any?>
) : PagingSource<Int, CustomPageListItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CustomPageListItem> {
        val page = params.key ?: 1
        // this.params is needed because load's own params argument shadows the field; copying
        // leaves the held map unchanged across loads.
        val queryMap = HashMap<String, Any?>(this.params)
        // Extras overwrite filter keys of the same name, and search, per_page and page, set
        // afterwards, overwrite both.
        queryMap.putAll(extras)
        if (query.isNotEmpty()) queryMap["search"] = query
        queryMap["per_page"] = 20
        queryMap["page"] = page
        return when (val result = repository.safeApiCall { repository.api.getCustomPages(repository.createHeaders(), queryMap) }) {
            is Resource.ResourceError -> LoadResult.Error(Exception("Please try again later"))
            is Resource.ResourceSuccess -> {
                // Called for every successful page, empty ones included, before paging receives
                // it.
                listener.onPagesLoaded(result.data)
                LoadResult.Page(
                    data = result.data,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (result.data.size < 20) null else page + 1
                )
            }
        }
    }

    /**
     * Refresh always reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CustomPageListItem>): Int? = 1
}
