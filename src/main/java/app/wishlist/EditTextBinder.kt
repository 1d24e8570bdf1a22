/*
 * String callback that shows the value in the EditText, then forwards it.
 */
package app.wishlist

import android.widget.EditText

class EditTextBinder(
    val editText: EditText,
    val callback: (String) -> Unit
) : Function1<String, Unit> {

    override fun invoke(t: String) {
        editText.setText(t)
        callback.invoke(t)
    }
}
