package androidx.databinding

import android.text.Html

/** The app's small binding helpers. */
object a_2 {
    /** HTML as plain text ("" for null). */
    @JvmStatic
    fun l(html: String?): String = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /** An Int unboxed (0 for null). */
    @JvmStatic
    fun x(value: Int?): Int = value ?: 0
}
