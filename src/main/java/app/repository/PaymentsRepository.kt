package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface for the payment and order calls.
 */
open class PaymentsRepository(val apiInterface: ApiService) : BaseRepository()
