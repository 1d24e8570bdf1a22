/*
 * Runs the home activity against a stub store server and checks the dashboard product cards end to
 * end: the heart writes the wish list and redraws, the plus updates the cart, and a card tap opens
 * the product screen. The test then reorders a section on the server and scrolls it, checking that
 * the cards follow that order.
 */
package app.product.card

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import app.syteno.android.network.ApiData
import app.syteno.android.ui.activities.HomeActivity
import app.ui.product.DashboardFragment
import app.ui.product.ProductFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import model.ItemData
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductCardTest {
    /**
     * Starts the server as the instance is built and points AppConfig at it before any activity is
     * created; JUnit builds one instance per test.
     */
    private val server = StoreServer().start().also { AppConfig.baseUrl = it.baseUrl }
    @After fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // Makes up to 200 tries 25 ms apart, about five seconds in all, flushing snapshot writes
        // and idling the main looper before each check.
        repeat(200) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun dashboardCardsDriveTheWishListCartAndProductScreen() {
        // Registers token tok for user 1 in the stub store, which matches the login data saved
        // below.
        server.store.add("sessions", JsonObject().apply { addProperty("tok", 1) })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { ApiData.getSettingsData(home) != null }
        ApiData.saveLoginData(home, """{"token":"tok","user_id":1}""")
        fun openDashboard(): ComposeView {
            home.openScreen(ItemData(screen = "dashboard"))
            var screen: DashboardFragment? = null
            // isResumed ensures the fragment's binding exists, and screen!! below can't fail
            // because waitFor only returns once this condition holds.
            waitFor { screen = home.supportFragmentManager.findFragmentById(home.container.id) as? DashboardFragment; screen?.isResumed == true }
            return screen!!.binding.view
        }
        var view = openDashboard()
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        fun nodes(): List<SemanticsNode> {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
            view.draw(Canvas(bitmap))
            // Returns unmerged nodes, and returns an empty list while the compose root isn't
            // attached, which lets callers keep polling.
            return (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(false).orEmpty()
        }
        fun clickables() = nodes().filter { SemanticsActions.OnClick in it.config }
        fun click(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action!!()
        fun heartColor(): Int {
            // Index 2 is the first card's heart icon, following the order below: the shirt has
            // 0–2, the bag has 3–6 with its plus at 6, and the scarf has 7–9.
            val heart = clickables()[2].boundsInRoot.center
            return bitmap.getPixel(heart.x.toInt(), heart.y.toInt())
        }
        fun wishList() = server.store.getAsJsonObject("wishlists").getAsJsonArray("1")?.map { it.asString }
        // Shirt (on sale), bag (in stock, with a cart plus) and scarf (out of stock): card, heart area, heart icon[, plus].
        waitFor { clickables().size == 10 }

        click(clickables()[2])
        // Waits until both the server list and the pixel at the heart's centre change, so the
        // drawn icon follows the saved state.
        waitFor { wishList() == listOf("1") && heartColor() == 0xFFE53935.toInt() }
        assertEquals(listOf("1"), ApiData.getWishList(home) as List<*>)
        click(clickables()[2])
        waitFor { wishList() == emptyList<String>() && heartColor() == 0xFF9E9E9E.toInt() }

        click(clickables()[6])
        assertEquals("1", ApiData.getCartProducts(home).single { it.id == 2 }.quantity)

        click(clickables()[0])
        waitFor { (home.supportFragmentManager.findFragmentById(home.container.id) as? ProductFragment)?.binding?.view?.adapter?.itemCount == 1 }

        // A section longer than the screen: scrolled to its last card and back to its first, the shown cards follow its order.
        val section = server.store.getAsJsonArray("dashboard").map { it.asJsonObject }.single { it.has("product_ids") }
        // Eight ids with repeats, so one product shows at several positions; names gives the card
        // name expected at each position.
        section.add("product_ids", JsonParser.parseString("[1, 2, 3, 11, 12, 2, 3, 1]"))
        val names = listOf("Linen shirt", "Canvas bag", "Wool scarf", "Linen shirt - S", "Linen shirt - M", "Canvas bag", "Wool scarf", "Linen shirt")
        view = openDashboard()
        // Keeps only nodes that overlap the 800 px screen, ordered top to bottom, whose single
        // text is a product name.
        fun shownNames() = nodes().filter { it.boundsInRoot.bottom > 0 && it.boundsInRoot.top < 800 }.sortedBy { it.boundsInRoot.top }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text }.filter { it in names }
        waitFor { shownNames().size > 2 }
        assertEquals(names.take(shownNames().size), shownNames())
        fun scrollTo(index: Int) = nodes().single { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)
        scrollTo(7)
        waitFor { shownNames().last() == names.last() }
        // After scrolling to index 7, the visible cards must be the last N names in order, where N
        // is how many cards are on screen.
        assertEquals(names.takeLast(shownNames().size), shownNames())
        scrollTo(0)
        waitFor { shownNames().first() == names.first() }
        assertEquals(names.take(shownNames().size), shownNames())
    }
}
