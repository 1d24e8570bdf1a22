package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface, which checkCoupon uses.
 */
open class ApplyCouponRepository(val apiInterface: ApiService) : BaseRepository()
