/*
 * An ApplyCouponRepository subtype over api, adding no members of its own.
 */
package app.repository

import base.BaseRepository
import network.ApiService

class AuthRepository(val api: ApiService) : ApplyCouponRepository(api) {}
