/*
 * Two category lookups, each passing the caller's token to createHeaders and returning whatever
 * the matching ApiService call returns.
 */
package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the blog categories and the custom categories.
 */
class CategoryRepository(
    val api: ApiService
) : BaseRepository() {
    suspend fun getBlogCategories(token: String) = api.getBlogCategories(createHeaders(token))

    suspend fun getCustomCategories(token: String) = api.getCustomCategories(createHeaders(token))
}
