/*
 * Sends a wish-list update to path with the token, tells the caller whether it succeeded, then
 * publishes the result in state.
 */
package app.viewmodel

import app.repository.WishListUpdateCoroutine
import app.syteno.android.network.models.wishlist.AddWishList
import resource.Resource

suspend fun ProductWishListUpdate(viewModel: ProductDetailsViewModel, path: String, data: AddWishList, token: String, onStateChange: (Boolean) -> Unit) {
    val result = viewModel.repository.safeApiCall(WishListUpdateCoroutine(repository = viewModel.repository, path = path, token = token, data = data))
    // The callback runs before state changes and gets true only for ResourceSuccess.
    onStateChange(result is Resource.ResourceSuccess)
    viewModel.state.value = result
}
