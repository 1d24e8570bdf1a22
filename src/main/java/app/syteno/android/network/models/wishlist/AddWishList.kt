package app.syteno.android.network.models.wishlist

/** A product to add to a user's wish list. */
data class AddWishList(
    val product_id: Int? = null,
    val wishlist_id: String? = null
)
