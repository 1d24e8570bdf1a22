/*
 * Lets a screen built around one code-made view meet the ViewBinding contract.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a screen whose whole layout is one view made in code. */
class ViewRootBinding<V : View>(val view: V) : ViewBinding {
    override fun getRoot(): View = view
}
