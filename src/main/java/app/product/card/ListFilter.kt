/*
 * Mutable holder for one card-list entry, with post fields first and then product fields. Every
 * field is nullable or has a default, and currentPage and pageCount both start at 1.
 */
package app.product.card

import app.syteno.android.network.models.asyncDashboard.Value
import items.PostTerm

/** One item of a card list, as a post or product is shown. */
class ListFilter {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var excerpt: String? = null
    var date: String? = null
    var image: String? = null
    var link: String? = null
    var author: String? = null
    var sticky: Boolean = false
    var selected: Boolean = false
    var currentPage: Int = 1
    var pageCount: Int = 1
    var tags: List<PostTerm>? = null
    var categories: List<PostTerm>? = null
    var showCenterCropImages: Boolean = false
    var imageShape: String? = null
    var imageRatio: String? = null

    // A product as the product cards show it.
    var product: Value? = null
    var name: String? = null
    /**
     * The list object itself never changes; images are added to it in place.
     */
    val images = ArrayList<String>()
    var cartQuantity: Int = 0
    var selectedQuantity: Int = 0
    var isWishlisted: Boolean = false
    var showWishlist: Boolean = false
    var inStock: Boolean = false
}
