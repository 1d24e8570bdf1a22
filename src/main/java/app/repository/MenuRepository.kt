package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the site's menus.
 */
class MenuRepository(
    val api: ApiService
) : BaseRepository()
