/*
 * Adds an item to the wish list, reports success through a callback and posts the result to
 * wishListResult.
 */
package app.viewmodel

import app.repository.AddWishListCoroutine
import resource.Resource
import app.syteno.android.network.models.wishlist.AddWishList

suspend fun WishListViewModel.wishListCall(
    path: String,
    wishList: AddWishList,
    token: String,
    callback: (Boolean) -> Unit
) {
    val response = repository.safeApiCall { AddWishListCoroutine(repository,path,token,wishList)() }
    // Only ResourceSuccess counts as success; the callback runs before wishListResult changes.
    when(response){
        is Resource.ResourceSuccess<*>->{
            callback(true)
        }
        else->{
            callback(false)
        }
    }
    wishListResult.value = response
}
