/*
 * Pages listings for Paging 3: each load rebuilds a query from the non-null filters, the search
 * text and the paging keys, and maps the safeApiCall result to a page or a generic error.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.ListingRepository
import com.google.gson.JsonObject
import resource.Resource

/**
 * Loads listings, 20 a page with page keys starting at 1, searched by [query] and filtered by
 * [filters] as they were when this source was built.
 */
class ListingPagingSource(
    private val repository: ListingRepository,
    private val query: String,
    private val filters: HashMap<String, Any?>
) : PagingSource<Int, JsonObject>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JsonObject> {
        val page = params.key ?: 1
        val queryMap = HashMap<String, Any?>()
        // Null filter values are left out rather than sent.
        filters.forEach { (key, value) -> if (value != null) queryMap[key] = value }
        if (query.isNotEmpty()) queryMap["search"] = query
        // Set after the filters, so a filter named per_page or page cannot change the paging.
        queryMap["per_page"] = 20
        queryMap["page"] = page
        // nextKey becomes null once a page has fewer than 20 rows: 12 rows on page 2 ends loading.
        return when (val result = repository.safeApiCall { repository.api.getListings(repository.createHeaders(), queryMap) }) {
            is Resource.ResourceError -> LoadResult.Error(Exception("Please try again later"))
            is Resource.ResourceSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < 20) null else page + 1
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, JsonObject>): Int? = 1
}
