package app.repository

import base.BaseRepository
import network.ApiService
import java.util.HashMap

/**
 * Repository that sends a keyed request with its parameters through [safeApiCall].
 */
class MyAppsRequestRepository(val apiInterface: ApiService) : BaseRepository() {
    /**
     * Unlike the coroutine wrappers, no header map is passed here; fetchData receives only key and
     * params.
     */
    suspend fun fetchData(
        key: String,
        params: HashMap<String, Any?>
    ) = safeApiCall {
        apiInterface.fetchData(key, params)
    }
}
