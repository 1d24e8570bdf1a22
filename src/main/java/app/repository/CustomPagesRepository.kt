package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the custom pages.
 */
class CustomPagesRepository(
    val api: ApiService
) : BaseRepository()
