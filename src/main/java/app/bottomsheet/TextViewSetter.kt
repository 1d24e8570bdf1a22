/*
 * Writes each received string into the wrapped TextView as its text.
 */
package app.bottomsheet

import android.widget.TextView

class TextViewSetter(
    private val textView: TextView
) : (String) -> Unit {
    override fun invoke(text: String) {
        textView.text = text
    }
}
