package repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the site's pages.
 */
class PagesRepository(
    val api: ApiService
) : BaseRepository()
