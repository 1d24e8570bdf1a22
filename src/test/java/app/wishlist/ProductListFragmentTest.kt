/*
 * Loads the product list fragment in a real HomeActivity backed by a local StoreServer and checks
 * its rows, cart buttons, wish-list heart and navigation to the product screen. The test waits for
 * app settings, stores login data and the logged-in flag, and only then loads the fragment, so the
 * list is built for a signed-in user with session tok. waitFor idles the main looper before each
 * check, and row re-runs layout every time so a view holder exists for the asked position.
 */
package app.wishlist

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.syteno.android.R
import app.syteno.android.network.ApiData
import app.syteno.android.ui.activities.HomeActivity
import app.ui.product.ProductFragment
import base.SimpleListAdapter
import com.google.gson.JsonObject
import config.AppConfig
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class ProductListFragmentTest {
    private val server = StoreServer().start().also { AppConfig.baseUrl = it.baseUrl }
    @After fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // Up to 200 rounds with 25 ms sleeps, about five seconds, idling the looper first so
        // queued work is applied before each check.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    @Test
    fun rowsShowTheProductsAndDriveCartWishListAndProductScreen() {
        server.store.add("sessions", JsonObject().apply { addProperty("tok", 1) })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { ApiData.getSettingsData(home) != null }
        ApiData.saveLoginData(home, """{"token":"tok","user_id":1}""")
        home.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply()
        val screen = ProductListFragment().also { home.loadFragment(it, false) }
        waitFor { screen.adapter.itemCount == 3 }
        val list = screen.binding.view
        // A 2400 px tall layout leaves room for all three rows, so every position has a view
        // holder.
        fun row(i: Int): View { list.measure(480, 2400); list.layout(0, 0, 480, 2400); return list.findViewHolderForAdapterPosition(i)!!.itemView }
        fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
        fun shown(v: View, id: Int) = v.findViewById<View>(id).visibility

        val shirt = row(1) // newest first: bag, shirt, scarf
        // The shirt is on sale: an old price of 40.00 and a new price of 30.00 give (40 - 30) / 40
        // = 25% off.
        assertEquals(listOf("Linen shirt", "$40.00", "$30.00", "25%"), listOf(R.id.tv_product_title, R.id.tv_old_price, R.id.tv_new_price, R.id.tv_discount_percent).map { text(shirt, it) })
        assertEquals(View.VISIBLE, shown(shirt, R.id.tv_old_price))
        val scarf = row(2)
        assertEquals("Out of stock", text(scarf, R.id.tv_quantity))
        assertEquals(home.getColor(R.color.out_of_stock), scarf.findViewById<TextView>(R.id.tv_quantity).currentTextColor)
        // An out-of-stock product keeps its cart area's space but hides it, and shows no old
        // price.
        assertEquals(View.INVISIBLE to View.GONE, shown(scarf, R.id.rl_cart) to shown(scarf, R.id.tv_old_price))
        // The shirt's row, reused for the scarf (not on sale), hides the old price again.
        val shirtRow = list.findViewHolderForAdapterPosition(1) as SimpleListAdapter.ItemViewHolder
        screen.adapter.onBindViewHolder(shirtRow, 2)
        assertEquals(View.GONE, shown(shirt, R.id.tv_old_price))
        // Rebinding position 1 restores the shirt's row for anything that reads it later.
        screen.adapter.onBindViewHolder(shirtRow, 1)

        val bag = row(0)
        assertEquals(View.VISIBLE, shown(bag, R.id.rl_cart))
        // Taps add, plus, minus, minus in turn and records product 2's cart quantity after each:
        // 1, 2, 1, then null once the last minus takes it out of the cart.
        val quantities = listOf(R.id.iv_add_to_cart, R.id.iv_plus, R.id.iv_minus, R.id.iv_minus).map { id ->
            bag.findViewById<View>(id).performClick()
            ApiData.getCartProducts(home).firstOrNull { it.id == 2 }?.quantity
        }
        assertEquals(listOf("1", "2", "1", null), quantities)
        // With the product gone from the cart, the add button is back and the minus button hidden.
        assertEquals(View.VISIBLE to View.GONE, shown(bag, R.id.iv_add_to_cart) to shown(bag, R.id.iv_minus))

        val heart = bag.findViewById<ImageView>(R.id.iv_heart)
        heart.performClick()
        // The heart changes asynchronously after the wish-list call, so its drawable resource is
        // polled until it is the red heart.
        waitFor { shadowOf(heart.drawable).createdFromResId == R.drawable.ic_heart_red }
        assertEquals(listOf("2"), ApiData.getWishList(home) as List<*>)

        shirt.findViewById<View>(R.id.rl_sale_product_parent).performClick()
        // Clicking the shirt row opens ProductFragment in the activity's container, which counts
        // as ready once its list holds one item.
        waitFor { (home.supportFragmentManager.findFragmentById(home.container.id) as? ProductFragment)?.binding?.view?.adapter?.itemCount == 1 }
    }
}
