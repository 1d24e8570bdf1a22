/*
 * A suspend function object for one wish-list change: each invoke sends data to path with token
 * headers and returns the id list that addWishList gives back.
 */
package app.repository

import app.syteno.android.network.models.wishlist.AddWishList

/**
 * Adds [data] to the wish list at [path] for the user of [token]; answers the wish list's
 * product ids.
 */
class WishListUpdateCoroutine(
    private val repository: ProductDetailsRepository,
    private val path: String,
    private val token: String,
    private val data: AddWishList
) : suspend () -> ArrayList<String> {
    override suspend fun invoke() = repository.api.addWishList(path, repository.createHeaders(token), data)
}
