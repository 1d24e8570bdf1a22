/*
 * Click handlers for a product row's cart controls, all working on the cart stored through
 * ApiData. The add handler creates a line and shows the plus and minus stepper; plus and minus
 * read the stored quantity on every tap and write it back, and minus at zero removes the line and
 * brings back the add button. The cart-area handler forwards to the add button while it shows.
 */
package app.wishlist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.cart.CartProductItem

/** Puts the product in the cart with quantity 1; the stepper replaces the add button. */
class AddToCartListener(
    private val addButton: ImageView,
    private val plus: ImageView,
    private val minus: ImageView,
    private val count: TextView,
    private val item: Value,
    private val fragment: ProductListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing product id is stored as 0, and the quantity is kept as text.
        ApiData.addCartProduct(
            fragment.requireContext(),
            CartProductItem(id = item.id ?: 0, name = item.name, quantity = "1", price = item.price, oldPrice = item.regular_price)
        )
        count.text = "1"
        showStepper(addButton, plus, minus, count, true)
    }
}

/** Shows the quantity stepper in place of the add button, or the add button again. */
private fun showStepper(addButton: View, plus: View, minus: View, count: View, shown: Boolean) {
    // The add button and the stepper are never shown together.
    addButton.visibility = if (shown) View.GONE else View.VISIBLE
    for (view in listOf(plus, minus, count)) view.visibility = if (shown) View.VISIBLE else View.GONE
}

/** One more of the product in the cart. */
class PlusClickListener(
    private val count: TextView,
    private val item: Value,
    private val fragment: ProductListFragment,
    private val cart: RelativeLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        // Read from the stored cart rather than the count text, so a stale label cannot skew it: 2
        // stored gives "3".
        val quantity = ApiData.getQuantityOfProductAddedInCart(item.id ?: 0, context) + 1
        // The label changes only when the store accepts the new quantity.
        if (ApiData.setCartQuantity(context, item.id ?: 0, quantity.toString())) count.text = quantity.toString()
    }
}

/** One less of the product in the cart; at zero the line leaves the cart and the add button returns. */
class MinusClickListener(
    private val addButton: ImageView,
    private val plus: ImageView,
    private val minus: ImageView,
    private val count: TextView,
    private val item: Value,
    private val fragment: ProductListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val quantity = ApiData.getQuantityOfProductAddedInCart(item.id ?: 0, context) - 1
        // With 3 stored, 2 is set; with 1 stored the result is 0, which falls through to removal.
        if (quantity > 0) {
            if (ApiData.setCartQuantity(context, item.id ?: 0, quantity.toString())) count.text = quantity.toString()
            return
        }
        // The line is found by product id at tap time, so its index matches the current cart.
        ApiData.removeCartProduct(ApiData.getCartProducts(context).indexOfFirst { it.id == item.id }, context)
        showStepper(addButton, plus, minus, count, false)
    }
}

/** A tap on the cart area adds the product while the add button shows. */
class CartAddListener(private val addButton: ImageView, private val cart: RelativeLayout) : View.OnClickListener {
    override fun onClick(view: View) {
        // While the stepper shows, the add button is gone and the tap does nothing.
        if (addButton.visibility == View.VISIBLE) addButton.performClick()
    }
}
