/*
 * Adapts PostListFetchCoroutine to a plain suspend () -> PostsData. Each invoke builds a new
 * PostListFetchCoroutine from the same repository, path and query, with an empty map when params
 * is null, and runs it.
 */
package repository

import app.repository.PostListFetchCoroutine
import app.repository.PostListRepository
import app.syteno.android.network.models.postsData.PostsData

/** One page of posts as fetched (or read back from the database with the given offline params). */
class PostFetchCoroutine(
    private val repository: PostListRepository,
    private val path: String,
    private val query: HashMap<String, Any>,
    private val params: HashMap<String, Any>?
) : suspend () -> PostsData {
    override suspend fun invoke(): PostsData = PostListFetchCoroutine(params ?: HashMap(), repository, path, query)()
}
