/*
 * Fetches posts through PostListFetchCoroutine with a repository backed by a stub server, the app
 * database and a posts cache. It then stops or reconfigures the server to show that later fetches
 * are served from the mirrored rows, including paging, term filters and custom post types.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.syteno.android.base.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiService
import network.PostsCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.AppSession
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class PostListFetchCoroutineTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StoreServer().start()
    /**
     * Runs between the server and repository initialisers, so the credentials are set before any
     * request is made.
     */
    init { AppSession.amsClientId = "app-1"; AppSession.amsClientSecret = "secret-1" }
    private val db = AppDatabase.getDBInstance(context)
    private val repository = PostListRepository(ApiService.create(server.baseUrl), db, PostsCache(context))

    @After
    fun stop() = server.stop()

    /**
     * Invoking the coroutine runs one fetch, and only the post ids are compared.
     */
    private suspend fun fetch(path: String, params: HashMap<String, Any>, perPage: Int, page: Int) =
        PostListFetchCoroutine(params, repository, path, hashMapOf("per_page" to perPage, "page" to page))().map { it.id }

    @Test
    fun postsAreMirroredAndReadBackOffline() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        assertEquals(listOf(101, 102, 103, 104, 105), fetch("wp/v2/posts", hashMapOf(), 10, 1))
        // With the server down, page 2 of size 2 must skip (2 − 1) × 2 = 2 posts and give 103 and
        // 104.
        server.stop()
        // The cache is fresh now: pages and term filters are read from the database.
        assertEquals(listOf(103, 104), fetch("wp/v2/posts", hashMapOf(), 2, 2))
        assertEquals(listOf(101, 104), fetch("wp/v2/posts", hashMapOf("id" to "21"), 10, 1))
        // Each post keeps the author it was fetched with.
        assertEquals(listOf(1, 1), PostListFetchCoroutine(hashMapOf(), repository, "wp/v2/posts", hashMapOf("per_page" to 2, "page" to 1))().map { it.author })
    }

    @Test
    fun customPostsAreMirroredUnderTheirRestBase() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        val params = hashMapOf<String, Any>("item_type" to "custom_post_type", "rest_base" to "portfolio", "post_type" to "portfolio")
        assertEquals(listOf(201, 202), fetch("wp/v2/portfolio", params, 10, 1))
        params["id"] = "32"
        assertEquals(listOf(202), fetch("wp/v2/portfolio", params, 10, 1))
        // With the same path and term but another rest_base, nothing matches, so mirrored rows are
        // looked up by rest_base rather than by path.
        params["rest_base"] = "events"
        assertEquals(emptyList<Int>(), fetch("wp/v2/portfolio", params, 10, 1))
    }
}
