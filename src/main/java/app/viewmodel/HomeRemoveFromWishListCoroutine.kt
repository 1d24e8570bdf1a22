/*
 * Sends a wish-list request built from path, token and item through safeApiCall. It reports a
 * Boolean outcome to the callback, then publishes the raw result to removeWishListLiveData.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.WishListAddCoroutine
import app.syteno.android.network.models.wishlist.AddWishList
import resource.Resource

class HomeRemoveFromWishListCoroutine constructor(
    private val viewModel: HomeViewModel,
    private val path: String,
    private val wishListItem: AddWishList,
    private val token: String,
    private val callback: (Boolean) -> Unit
) {
    suspend fun execute() {
        val result = safeApiCall {
            WishListAddCoroutine(
                viewModel.homeRepository,
                path,
                token,
                wishListItem
            )()
        }
        // Success reports true. An error reports true only when its body status is 409, so a
        // missing status or a 404 reports false. Any other kind of result skips the callback.
        if (result is Resource.ResourceSuccess) {
            callback(true)
        } else if (result is Resource.ResourceError) {
            val status = result.errorBody?.data?.status
            callback(status == 409)
        }
        viewModel.removeWishListLiveData.value = result
    }
}
