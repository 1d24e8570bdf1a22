/*
 * Renders each product-screen adapter inside a real RecyclerView under Robolectric and checks the
 * bound views and the click callbacks. show attaches an adapter to a list in a set-up activity and
 * forces one measure and layout pass, after which row fetches a bound view holder by position.
 * until polls a condition while draining the main looper, for image loads that finish
 * asynchronously.
 */
package app.ui.product

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.ui.graphics.LinearGradient
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.syteno.android.network.models.asyncDashboard.*
import app.syteno.android.network.models.cart.CouponModelElement
import app.syteno.android.network.models.defaultData.DefaultData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The raw ints passed to measure carry no MeasureSpec mode bits, so they act as UNSPECIFIED
     * specs; the explicit 480 by 800 layout is what makes the list bind view holders for its
     * visible rows, without which row finds nothing.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        list.measure(480, 800)
        list.layout(0, 0, 480, 800)
        return list
    }

    /**
     * Throws a NullPointerException when position i has not been laid out, so it is only valid
     * after show.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!

    private fun until(done: () -> Boolean) {
        // Checks up to 300 times, idling the main looper and sleeping 10 ms between checks, so a
        // condition that never holds fails after roughly three seconds.
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        fail("timed out")
    }

    @Test
    fun categoriesTypeOneHideTheNameAndTypeTwoDrawTheirTile() {
        val picked = mutableListOf<String>()
        val shoes = arrayListOf(Value(id = 21, name = "Shoes &amp; boots", image = Image("")))
        val hidden = show(ProductCategoriesAdapter(activity, shoes, Style(1, show_product_category_name = false)) { id, name -> picked += "$id $name" })
        val one = (hidden.row(0) as ProductCategoriesAdapter.ProductCategoryViewHolder).binding
        assertEquals(View.GONE to View.GONE, one.tvCategory1.visibility to one.tvCategory2.visibility)
        // The displayed name is HTML-decoded into a plain ampersand, while the click callback
        // below receives the id and the name exactly as given.
        assertEquals("Shoes & boots", one.tvCategory2.text.toString())
        one.clContainer.performClick()
        assertEquals(listOf("21 Shoes &amp; boots"), picked)

        // A two-color gradient with shape circular_corner selects the tile layout, drawn with a
        // LinearGradient brush and with the product image hidden.
        val gradient = ColorObject(ColorData(listOf("rgba(255, 0, 0, 1)", "#00FF00")))
        val tiles = show(ProductCategoriesAdapter(activity, shoes, Style(2, categories_solid_bg_color_object = gradient,
            product_categories_shape = "circular_corner")) { _, _ -> })
        val two = (tiles.row(0) as ProductCategoriesAdapter.ProductCategoryViewHolder).binding
        assertEquals(View.VISIBLE to View.GONE, two.tvCategory1.visibility to two.ivProduct.visibility)
        assertTrue(two.acvCategoryBg.brush is LinearGradient)
        // circular_corner gives a 100 dp card radius, converted through the display density, with
        // a 0.5 px tolerance.
        assertEquals(100 * activity.resources.displayMetrics.density, two.cvImage.radius, 0.5f)
    }

    @Test
    fun productImagesShowThePlaceholderForAnEmptySourceAndAFailedLoad() {
        val taps = mutableListOf<Int>()
        // The first image has an empty source and the second a URL that cannot load, covering both
        // placeholder paths.
        val images = arrayListOf(Image(""), Image("http://127.0.0.1:9/missing.png"))
        val list = show(ProductImagesAdapter(activity, images, DefaultData()) { position, _ -> taps += position })
        val empty = (list.row(0) as ProductImagesAdapter.ProductImageViewHolder).binding
        val failed = (list.row(1) as ProductImagesAdapter.ProductImageViewHolder).binding
        // Loading is asynchronous, so this waits for both rows to have a drawable and for the
        // failed row's shimmer to be gone.
        until { empty.ivProduct.drawable != null && failed.shimmerViewContainer.visibility == View.GONE && failed.ivProduct.drawable != null }
        assertEquals(View.VISIBLE, empty.shimmerViewContainer.visibility)
        failed.ivProduct.performClick()
        assertEquals(listOf(1), taps)
    }

    @Test
    fun pagesAndCouponsShowTheirLabels() {
        val opened = mutableListOf<Value>()
        val page = Value(id = 5, title = Title("Terms &amp; conditions"))
        val pages = show(PagesAdapter(listOf(page)) { opened += it })
        val row = (pages.row(0) as PagesAdapter.PageViewHolder).binding
        assertEquals("Terms & conditions", row.tvPageName.text.toString())
        row.llContainer.performClick()
        assertEquals(listOf(page), opened)

        val coupons = show(CouponsAppliedAdapter(listOf(CouponModelElement(code = "SAVE10"))))
        val label = (coupons.row(0) as CouponsAppliedAdapter.CouponViewHolder).binding.tvCouponLabel.text as Spanned
        assertEquals("Coupon: SAVE10", label.toString())
        // The label may carry several ForegroundColorSpans; the last must cover exactly the coupon
        // code, not the prefix.
        val green = label.getSpans(0, label.length, ForegroundColorSpan::class.java).last()
        assertEquals("SAVE10", label.subSequence(label.getSpanStart(green), label.getSpanEnd(green)).toString())
        // The color is compared as a signed ARGB int, hence the toInt conversion of the hex
        // literal.
        assertEquals(0xFF58D16C.toInt(), green.foregroundColor)
    }
}
