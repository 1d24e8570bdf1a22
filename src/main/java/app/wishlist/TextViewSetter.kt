/*
 * String callback that sets each given text on the wrapped TextView.
 */
package app.wishlist

import android.widget.TextView

class TextViewSetter(val view: TextView) : (String) -> Unit {
    override fun invoke(data: String) {
        view.text = data
    }
}
