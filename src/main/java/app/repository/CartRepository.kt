/*
 * Cart calls on ApiService. verifyCartItems sends a token in its headers, while the two top-level
 * functions send none.
 */
package app.repository

import app.syteno.android.network.models.cart.VerifyCartItems
import base.BaseRepository
import network.ApiService

/**
 * The cart's calls: shipping countries, points, and checking the lines against the store.
 */
class CartRepository(val api: ApiService) : BaseRepository() {
    suspend fun verifyCartItems(token: String, products: VerifyCartItems) =
        api.verifyCartItems(createHeaders(token), products)
}

/**
 * These top-level functions reach the public api field, so they need a repository instance.
 */
suspend fun CountryDataCall(repository: CartRepository, countryCode: String) =
    repository.api.getCountryData(countryCode, repository.createHeaders())

suspend fun CartPointsCall(repository: CartRepository, userId: String) =
    repository.api.getPointsAndRewards(userId, repository.createHeaders())
