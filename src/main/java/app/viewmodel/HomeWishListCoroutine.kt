/*
 * Sends a wish-list request from path, token and item through safeApiCall using homeRepository. It
 * reports a Boolean outcome to the callback, then publishes the raw result to wishListLiveData.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.WishListAddCoroutine
import app.syteno.android.network.models.wishlist.AddWishList
import resource.Resource

class HomeWishListCoroutine constructor(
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

        // Check result
        if (result is Resource.ResourceSuccess) {
            callback(true)
        } else if (result is Resource.ResourceError) {
            // A missing error body or status gives null, which is not 409, so the callback gets
            // false; a status of 409 still counts as true.
            val status = result.errorBody?.data?.status
            callback(status == 409)
        }
        // Runs after the callback, so callback handlers see the outcome before wishListLiveData
        // observers do.
        viewModel.wishListLiveData.value = result
    }
}
