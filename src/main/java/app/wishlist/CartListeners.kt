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
        ApiData.addCartProduct(
            fragment.requireContext(),
            CartProductItem(id = item.id ?: 0, name = item.name, quantity = "1", price = item.price, oldPrice = item.regular_price)
        )
        addButton.visibility = View.GONE
        count.visibility = View.VISIBLE
        count.text = "1"
        plus.visibility = View.VISIBLE
        minus.visibility = View.VISIBLE
    }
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
        val quantity = ApiData.getQuantityOfProductAddedInCart(item.id ?: 0, context) + 1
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
        if (quantity > 0) {
            if (ApiData.setCartQuantity(context, item.id ?: 0, quantity.toString())) count.text = quantity.toString()
            return
        }
        ApiData.removeCartProduct(ApiData.getCartProducts(context).indexOfFirst { it.id == item.id }, context)
        addButton.visibility = View.VISIBLE
        count.visibility = View.GONE
        plus.visibility = View.GONE
        minus.visibility = View.GONE
    }
}

/** A tap on the cart area adds the product while the add button shows. */
class CartAddListener(private val addButton: ImageView, private val cart: RelativeLayout) : View.OnClickListener {
    override fun onClick(view: View) {
        if (addButton.visibility == View.VISIBLE) addButton.performClick()
    }
}
