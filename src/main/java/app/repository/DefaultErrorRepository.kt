package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the Default Error screen.
 */
class DefaultErrorRepository(
    val api: ApiService
) : BaseRepository()
