package app.repository

import base.BaseRepository
import network.ApiService

/**
 * api is public so BillingUpdateCoroutine can reach it.
 */
class BillingRepository(val api: ApiService) : BaseRepository()
