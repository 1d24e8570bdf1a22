/*
 * Static helpers for view binding. @JvmStatic exposes each one as a static method, and the
 * null-to-default versions let bound expressions pass nullable API fields straight to views.
 */
package bindings

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import coil.load

/** The app's small binding helpers. */
object BindingAdapters {
    /** HTML as plain text ("" for null). */
    @JvmStatic
    fun htmlToText(html: String?): String = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /** An Int unboxed (0 for null). */
    @JvmStatic
    fun unbox(value: Int?): Int = value ?: 0

    /** A Boolean unboxed (false for null). */
    @JvmStatic
    fun unbox(value: Boolean?): Boolean = value ?: false

    /** Loads an image URL into the view. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // Coil loads the image asynchronously and sets it on the view when the load is done.
        view.load(url)
    }

    /** A rating string as a Float (0 for null or unreadable). */
    @JvmStatic
    fun ratingOf(value: String?): Float = value?.toFloatOrNull() ?: 0f

    /** A name in HTML as plain text ("" for null). */
    @JvmStatic
    fun nameText(html: String?): String = htmlToText(html)

    /** Gives the view the lifecycle owner it lives under. */
    @JvmStatic
    fun setLifecycleOwner(view: View, owner: LifecycleOwner) {
        // Compose views inside this view find their lifecycle owner through the view tree.
        view.setViewTreeLifecycleOwner(owner)
    }

    /** Sets an old price: the text struck through. */
    @JvmStatic
    fun setOldPrice(view: TextView, text: String) {
        view.text = text
        // OR-ing keeps the view's existing paint flags while adding the strike-through.
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
