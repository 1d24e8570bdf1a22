package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Repository for the listings.
 */
class ListingRepository(
    val api: ApiService
) : BaseRepository()
