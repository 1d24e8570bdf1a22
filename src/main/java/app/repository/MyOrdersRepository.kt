package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as api, which OrderDetailsCoroutine uses.
 */
class MyOrdersRepository(val api: ApiService) : BaseRepository()
