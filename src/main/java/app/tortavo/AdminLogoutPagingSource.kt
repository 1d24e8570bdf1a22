/*
 * Pages the admin's app list for Paging 3: each load builds the query from the page key, runs the
 * fetch through the repository's safeApiCall, and turns the Resource into a page or an error.
 */
package app.tortavo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.MyAppsFetchAppsCoroutine
import app.repository.MyAppsRepository
import app.viewmodel.AdminLogoutListener
import com.google.gson.JsonObject
import resource.Resource

/**
 * Loads the signed-in admin's apps used by [userToken], 20 a page with page keys starting at 1;
 * the listener is told when the server refuses the admin's bearer token.
 */
class AdminLogoutPagingSource(
    private val repository: MyAppsRepository,
    private val userToken: String,
    private val listener: AdminLogoutListener
) : PagingSource<Int, JsonObject>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JsonObject> {
        val page = params.key ?: 1
        val query = hashMapOf<String, Any?>("user_token" to userToken, "per_page" to 20, "page" to page)
        // A short page ends paging: page 3 with 7 items gives prevKey 2 and nextKey null.
        return when (val result = repository.safeApiCall { MyAppsFetchAppsCoroutine(repository, query)() }) {
            is Resource.ResourceError -> {
                // Reported before the error is returned, so the listener hears of a refused token
                // while the list shows only the generic message.
                if (result.authFailed) listener.onAuthError()
                LoadResult.Error(Exception("Please try again later"))
            }
            is Resource.ResourceSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < 20) null else page + 1
            )
        }
    }

    /**
     * Every refresh restarts from page 1, whatever was scrolled to.
     */
    override fun getRefreshKey(state: PagingState<Int, JsonObject>): Int? = 1
}
