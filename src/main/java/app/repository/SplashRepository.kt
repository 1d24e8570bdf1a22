package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository holding the API used for the splash screen's default and init data.
 */
class SplashRepository(
    val api: ApiService
) : BaseRepository()
