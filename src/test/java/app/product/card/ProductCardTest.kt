package app.product.card

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import app.syteno.android.network.ApiData
import app.syteno.android.ui.activities.HomeActivity
import app.ui.product.DashboardFragment
import app.ui.product.ProductFragment
import com.google.gson.JsonObject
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
    private val server = StoreServer().start().also { AppConfig.baseUrl = it.baseUrl }
    @After fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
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
        server.store.add("sessions", JsonObject().apply { addProperty("tok", 1) })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { ApiData.getSettingsData(home) != null }
        ApiData.saveLoginData(home, """{"token":"tok","user_id":1}""")
        home.openScreen(ItemData(screen = "dashboard"))
        var screen: DashboardFragment? = null
        waitFor { screen = home.supportFragmentManager.findFragmentById(home.container.id) as? DashboardFragment; screen?.isResumed == true }
        val view = screen!!.binding.view
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        fun clickables(): List<SemanticsNode> {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
            view.draw(Canvas(bitmap))
            return (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(false)
                ?.filter { SemanticsActions.OnClick in it.config }.orEmpty()
        }
        fun click(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action!!()
        fun heartColor(): Int {
            val heart = clickables()[2].boundsInRoot.center
            return bitmap.getPixel(heart.x.toInt(), heart.y.toInt())
        }
        fun wishList() = server.store.getAsJsonObject("wishlists").getAsJsonArray("1")?.map { it.asString }
        // Shirt (on sale), bag (in stock, with a cart plus) and scarf (out of stock): card, heart area, heart icon[, plus].
        waitFor { clickables().size == 10 }

        click(clickables()[2])
        waitFor { wishList() == listOf("1") && heartColor() == 0xFFE53935.toInt() }
        assertEquals(listOf("1"), ApiData.getWishList(home) as List<*>)
        click(clickables()[2])
        waitFor { wishList() == emptyList<String>() && heartColor() == 0xFF9E9E9E.toInt() }

        click(clickables()[6])
        assertEquals("1", ApiData.getCartProducts(home).single { it.id == 2 }.quantity)

        click(clickables()[0])
        waitFor { (home.supportFragmentManager.findFragmentById(home.container.id) as? ProductFragment)?.binding?.view?.adapter?.itemCount == 1 }
    }
}
