package app.product.card

import android.os.Looper
import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import app.syteno.android.network.models.asyncDashboard.*
import app.syteno.android.network.models.defaultData.*
import app.wishlist.ProductGridRenderer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductCardTest {
    @Test
    fun heartFollowsTheAnswerAndStepperCounts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        var answer: (Boolean) -> Unit = {}
        val actions = object : ProductCardActions {
            override fun onProductClick(data: ListFilter) {}
            override fun addToWishList(id: String, request: WishListAddRequest) { calls += "add $id"; answer = request }
            override fun removeFromWishList(id: String, request: WishListRemoveRequest) { calls += "remove $id"; answer = request }
            override fun onQuantityChanged(data: ListFilter, quantity: Int) { calls += "qty $quantity" }
        }
        val defaultData = DefaultData(Theme(AppSettings(product_settings = ProductSettings(show_add_to_cart_on_listing_page = 1))))
        val bag = Value(id = 2, name = "Canvas bag", type = "simple", price = "15.00", regular_price = "15.00",
            stock_quantity = 2, stock_status = "instock", images = listOf(Image("http://127.0.0.1:9/bag.png")))
        val card = ProductGridRenderer.toListFilter(bag, defaultData, emptyList<String>(), 0)
        val renderer = ProductGridRenderer(listOf(card), ProductCardContext(activity, defaultData, null, "$", "Out", actions))
        val view = ComposeView(activity).apply { setContent { renderer.Content() } }
        activity.setContentView(view)
        fun clickables(): List<SemanticsNode> {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
            return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)
                .filter { SemanticsActions.OnClick in it.config }
        }
        fun click(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action!!()
        // card, heart area, heart icon, plus button
        val heart = clickables()[2]
        click(heart)
        answer(true)
        assertEquals(true, card.isWishlisted)
        click(clickables()[2])
        answer(true)
        assertEquals(false, card.isWishlisted)

        click(clickables()[3])
        val stepper = clickables()
        assertEquals(6, stepper.size)
        click(stepper[4])
        assertEquals(4, clickables().size)
        assertEquals(listOf("add 2", "remove 2", "qty 1", "qty 0"), calls)
        assertEquals(0, card.selectedQuantity)
    }
}
