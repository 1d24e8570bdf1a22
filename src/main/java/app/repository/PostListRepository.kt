package app.repository

import app.syteno.android.base.AppDatabase
import base.BaseRepository
import network.ApiService
import network.PostsCache

/**
 * Posts from the server, mirrored into the database; database and cache may be null.
 */
class PostListRepository(
    val api: ApiService, val database: AppDatabase?, val cache: PostsCache?
) : BaseRepository()
