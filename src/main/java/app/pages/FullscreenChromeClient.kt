/*
 * Handles web content's full-screen requests, such as video, by laying the supplied view over the
 * activity's decor view, hiding the WebView and title bar, forcing landscape and hiding the system
 * bars. The shared Ref holds the current full-screen view between onShowCustomView and
 * onHideCustomView. Both methods need pageContext to be an Activity, and showing also needs a
 * FrameLayout decor view, or the casts throw.
 */
package app.pages

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Ref

class FullscreenChromeClient(

    private val webView: WebView,
    private val pageView: AMSPageDetailView,
    private val customView: Ref.ObjectRef<View?>

) : WebChromeClient() {

    /**
     * Restores portrait, the system bars and the page; the custom view is hidden, not removed.
     */
    override fun onHideCustomView() {
        super.onHideCustomView()
        (pageView.pageContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (pageView.pageContext as Activity).window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        customView.element?.visibility = View.GONE
        pageView.titleBar.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        webView.visibility = View.GONE
        pageView.titleBar.visibility = View.GONE
        val activity: Activity = pageView.pageContext as Activity
        // A view kept from an earlier session, hidden but still attached, is removed first so only
        // one full-screen view sits on the decor view.
        if (customView.element != null) {
            (activity.window?.decorView as FrameLayout)
                .removeView(customView.element)
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        customView.element = view
        (activity.window?.decorView as FrameLayout)
            .addView(customView.element, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        customView.element!!.visibility = View.VISIBLE
        activity.window?.decorView?.apply {
            // Stable fullscreen layout plus hidden status and navigation bars; IMMERSIVE keeps
            // them hidden until the user swipes from an edge.
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

}
