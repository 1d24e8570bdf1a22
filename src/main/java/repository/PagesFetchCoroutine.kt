/*
 * A reusable suspending fetch: each invoke calls the repository's api.getPages with headers from
 * createHeaders, and passes a null token as an empty string.
 */
package repository

import app.syteno.android.network.models.pagesData.PagesData

/** One page of the site's pages from [path]; [token], when given, is sent as the Authorization header. */
class PagesFetchCoroutine(
    private val repository: PagesRepository,
    private val path: String,
    private val query: HashMap<String, Any>,
    private val token: String?
) : suspend () -> PagesData {
    override suspend fun invoke(): PagesData =
        repository.api.getPages(path, repository.createHeaders(token ?: ""), query)
}
