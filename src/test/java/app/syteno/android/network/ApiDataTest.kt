/*
 * Exercises ApiData's stored cart, recently viewed list and web view flag against Robolectric
 * shared preferences, with CheckoutViewModel reading the same cart totals.
 */
package app.syteno.android.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.cart.CartProductItem
import app.syteno.android.network.models.defaultData.AppSettings
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.defaultData.PostSettings
import app.syteno.android.network.models.defaultData.Theme
import app.viewmodel.CheckoutViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a cart line with a fixed name and price, so only the id, attributes and quantity
     * vary.
     */
    private fun line(id: Int, attributes: String, quantity: String) =
        CartProductItem(id = id, name = "P$id", attributes = attributes, quantity = quantity, price = "10")

    @Test
    fun cartAddsMergesSetsAndRemoves() {
        ApiData.addCartProduct(context, line(1, "red", "2"))
        ApiData.addCartProduct(context, line(1, "red", "3"))
        ApiData.addCartProduct(context, line(1, "blue", "1"))
        ApiData.addCartProduct(context, line(2, "", "1"))
        // Lines with equal id and attributes merge, so 2 + 3 gives 5 on one red line, while blue
        // and product 2 stay separate lines.
        assertEquals(listOf("5", "1", "1"), ApiData.getCartProducts(context).map { it.quantity })
        val checkout = CheckoutViewModel().apply { loadCartQuantity(context) }
        // The total counts every line: 5 + 1 + 1 = 7.
        assertEquals(7, checkout.cartQuantity.value)

        assertTrue(ApiData.setCartQuantity(context, 2, "4"))
        assertEquals(4, ApiData.getQuantityOfProductAddedInCart(2, context))

        // The argument is a position: 7 is past the end and changes nothing, while 0 removes the
        // red line.
        ApiData.removeCartProduct(7, context)
        assertEquals(3, ApiData.getCartProducts(context).size)
        ApiData.removeCartProduct(0, context)
        assertEquals(listOf("blue", ""), ApiData.getCartProducts(context).map { it.attributes })
    }

    @Test
    fun quantityOnEmptyCartFailsAndUnreadableCartIsReplaced() {
        // Setting a quantity when nothing is in the cart reports false.
        assertFalse(ApiData.setCartQuantity(context, 1, "2"))
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("cart_products", "{not json").commit()
        // Text that isn't JSON reads as an empty cart rather than throwing, and the next add
        // replaces it.
        assertEquals(0, ApiData.getCartProducts(context).size)
        ApiData.addCartProduct(context, line(3, "", "1"))
        assertEquals(listOf(3), ApiData.getCartProducts(context).map { it.id })
    }

    @Test
    fun recentlyViewedKeepsOneSlotPerFamilyNewestFirst() {
        val data = ApiData.getInstance()
        data.addRecentlyViewedProduct(context, Value(id = 1), "")
        data.addRecentlyViewedProduct(context, Value(id = 2, parent_id = 1), "")
        data.addRecentlyViewedProduct(context, Value(id = 3), "")
        data.addRecentlyViewedProduct(context, Value(id = 1), "")
        // Product 2 has parent 1, so it shares that slot; re-adding 1 moves that family to the
        // front, leaving 1 then 3.
        assertEquals(listOf(1, 3), ApiData.getRecentlyViewedProducts(context).map { it.id })
    }

    @Test
    fun webViewInterfaceOnlyWhenSetToOne() {
        fun data(flag: String?) = DefaultData(theme = Theme(AppSettings(post_settings = PostSettings(enable_web_view_interface_bool = flag))))
        assertTrue(ApiData.isWebViewInterfaceEnabled(data("1")))
        // Only the string 1 enables the interface; null does not.
        assertFalse(ApiData.isWebViewInterfaceEnabled(data(null)))
    }
}
