package app.repository

import java.util.HashMap

/**
 * MyAppsRepository.fetchApps: builds the common header map, then calls fetchApps(headers, params).
 */
internal class MyAppsFetchAppsCoroutine(
    private val repository: MyAppsRepository,
    private val params: HashMap<String, Any?>
) {
    /**
     * Headers are rebuilt on every invoke, so the current session token is sent.
     */
    suspend operator fun invoke() =
        repository.api.fetchApps(MyAppsRepository.buildHeaders(repository), params)
}
