package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the home screen's wish-list calls.
 */
class HomeRepository(
    val api: ApiService
) : BaseRepository()
