/*
 * Holds the ApiService that this repository's getUserProfile extension calls.
 */
package app.repository

import base.BaseRepository
import network.ApiService

class AddressRepository(
    val apiInterface: ApiService
) : BaseRepository()
