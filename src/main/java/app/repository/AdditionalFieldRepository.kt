/*
 * Wraps an ApiService so extension functions such as registerUser can reach it.
 */
package app.repository

import base.BaseRepository
import network.ApiService

class AdditionalFieldRepository(
    val apiInterface: ApiService
) : BaseRepository() {

}
