/*
 * Bundles the ApiService with a nullable AppDatabase and PostsCache; getRelatedPosts uses only
 * apiInterface.
 */
package app.repository

import app.syteno.android.base.AppDatabase
import base.BaseRepository
import network.ApiService
import network.PostsCache

class DetailsRepository(
    val apiInterface: ApiService, val database: AppDatabase?, val cache: PostsCache?
) : BaseRepository()
