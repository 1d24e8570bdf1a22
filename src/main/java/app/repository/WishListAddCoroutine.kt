package app.repository

import app.syteno.android.network.models.wishlist.AddWishList

class WishListAddCoroutine(
    private val repository: HomeRepository,
    private val path: String,
    private val token: String,
    private val wishList: AddWishList
) {
    /**
     * Adds wishList at path with token in the headers and returns the wish list's product ids.
     */
    suspend operator fun invoke(): ArrayList<String> {
        return repository.api.addWishList(path, repository.createHeaders(token), wishList)
    }
}
