package app.repository

import app.syteno.android.network.models.wishlist.AddWishList

/**
 * Coroutine equivalent of ProductListRepository.addWishList(key, token, wishList).
 * Calls ApiService.addWishList with a pre-built header map from [repository].createHeaders(token).
 */
internal class AddWishListCoroutine(
    private val repository: ProductListRepository,
    private val key: String,
    private val token: String,
    private val wishList: AddWishList
) {
    /**
     * The token captured at construction goes to createHeaders on each invoke, so a refreshed
     * token needs a new instance.
     */
    suspend operator fun invoke() =
        repository.api.addWishList(key, repository.createHeaders(token), wishList)
}
