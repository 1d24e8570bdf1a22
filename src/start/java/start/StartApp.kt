/*
 * Drives the app headlessly under Robolectric. It starts StoreServer, points AppConfig at it,
 * boots HomeActivity, waits for splash data and opens the requested screen. It then prints the
 * view and Compose texts and writes a PNG. idleUntil is the pump that lets LiveData, Compose
 * snapshots and posted work settle between steps, and the server is stopped in finally even when a
 * step throws.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.repository.AuthRepository
import app.syteno.android.network.models.cart.CouponModelElement
import app.syteno.android.ui.activities.HomeActivity
import app.viewmodel.CheckoutViewModel
import app.viewmodel.CouponCheckLoader
import app.viewmodel.CouponViewModel
import kotlinx.coroutines.runBlocking
import network.ApiService
import resource.Resource
import config.AppConfig
import fragments.DefaultDataFragment
import fragments.PageDetailFragment
import session.AppSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StoreServer
import java.io.File
import model.ItemData

/**
 * Not a test: the README's start command. Runs HomeActivity against the store stand-in, opens the
 * screen named by -Dscreen (home when absent), prints its texts and saves target/screen-NAME.png.
 * For coupons, -Dcoupons names the codes to apply (SAVE10,FIVEOFF when absent).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "home"
        val server = StoreServer().start()
        // Set before the activity is built, so code that reads AppConfig.baseUrl during setup
        // already sees the server's URL.
        AppConfig.baseUrl = server.baseUrl
        AppSession.amsClientId = "app-1"; AppSession.amsClientSecret = "secret-1" // the app credentials the stand-in knows
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Gives up silently after about a second; the run then carries on whether or not
            // initData arrived.
            idleUntil { activity.splashViewModel.initData.value != null }
            // home is the first screen, the menu; other names are the screens its entries open.
            when (name) {
                "home" -> {}
                "default-data" -> activity.loadFragment(DefaultDataFragment(), true)
                "page_detail" -> activity.loadFragment(PageDetailFragment(), true)
                "product" -> activity.loadFragment(app.ui.product.ProductFragment.forProduct("1"), true)
                "coupons" -> {
                    // The start plays the checkout's part: each code in -Dcoupons is checked with the
                    // stand-in, and the ones it knows go to the checkout's coupon list.
                    val check = CouponViewModel(AuthRepository(ApiService.create(server.baseUrl)))
                    // Codes are checked in order, each under runBlocking, and only a couponState
                    // of ResourceSuccess is collected; errors add nothing.
                    val applied = ArrayList<CouponModelElement>()
                    // "SAVE10, FIVEOFF" also works because each code is trimmed; an empty property
                    // yields a single blank code.
                    System.getProperty("coupons", "SAVE10,FIVEOFF").split(",").forEach { code ->
                        runBlocking { CouponCheckLoader(check, code.trim()).load() }
                        (check.couponState.value as? Resource.ResourceSuccess)?.let { applied += it.data }
                    }
                    // The activity-scoped instance, so a screen that takes CheckoutViewModel from
                    // this activity reads the same list.
                    ViewModelProvider(activity)[CheckoutViewModel::class.java].couponList.value = applied
                    activity.openScreen(ItemData(screen = name))
                }
                else -> activity.openScreen(ItemData(screen = name))
            }
            // done never returns true, so this always idles the full 40 passes, about a second.
            idleUntil { false }
            val root = activity.window.decorView
            // The decor view's laid-out size, 720 by 1280 pixels under the w360dp-h640dp xhdpi
            // qualifier (2 px per dp).
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Drawing lets Compose content compose, lay out and start its image loads; a few passes settle it.
            repeat(3) { root.draw(Canvas(bitmap)); idleUntil { false } }
            println("== Screen '$name' (${activity.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName }})")
            texts(root).forEach { println(it) }
            // Drawn once more after the text dump, so the image shows the final state.
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory; target/ must already exist, or
            // outputStream throws.
            val file = File("target/screen-$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Saved ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /** Idles the main looper (composing what changed) until done, or for about a second. */
    private fun idleUntil(done: () -> Boolean) {
        // 40 passes with a 25 ms sleep after each make the roughly one-second cap.
        repeat(40) {
            // Pushes pending snapshot writes to Compose, so recomposition is scheduled before the
            // looper runs.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** The texts of the shown views, in tree order, and of the Compose semantics inside them. */
    private fun texts(view: View): List<String> {
        // INVISIBLE views are skipped as well as GONE ones, each with its whole subtree.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = when {
            // A Compose root is also a ViewGroup, so after its semantics the walk goes on into its
            // child views. The unmerged tree lists each Text node separately.
            view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            view is TextView && view.text.isNotEmpty() -> listOf("view ${view.javaClass.simpleName}: ${view.text}")
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    private fun semantics(node: SemanticsNode): List<String> {
        // Several text runs on one node are joined with spaces, and the content description is
        // used only when there is no Text. A node with neither adds nothing, but its children are
        // still visited.
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        return listOfNotNull(text?.let { "compose: $it" }) + node.children.flatMap { semantics(it) }
    }
}
