package app.syteno.android.network.models.wishlist

/** A wish-list change: the product to add, or to remove when remove is true. */
data class AddWishList(
    val product_id: Int? = null,
    val wishlist_id: String? = null,
    val remove: Boolean? = null
)
