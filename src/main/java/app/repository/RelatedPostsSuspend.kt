/*
 * Passes url and params to getRelatedPosts, with headers built without a token.
 */
package app.repository

import java.util.HashMap

suspend fun DetailsRepository.getRelatedPosts(
    url: String,
    params: HashMap<String, Any>
) = apiInterface.getRelatedPosts(url, createHeaders(), params)
