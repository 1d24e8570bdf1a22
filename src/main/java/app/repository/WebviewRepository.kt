package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the data the web view asks of the custom API.
 */
class WebviewRepository(
    val api: ApiService
) : BaseRepository()
