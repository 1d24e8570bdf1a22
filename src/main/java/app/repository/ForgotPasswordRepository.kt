package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface, the name ForgotPasswordCoroutine reads it by.
 */
class ForgotPasswordRepository(val apiInterface: ApiService) : BaseRepository() {}
