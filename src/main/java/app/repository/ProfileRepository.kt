package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface, which ProfileFetchCoroutine uses for its profile call.
 */
class ProfileRepository(val apiInterface: ApiService) : BaseRepository() {}
