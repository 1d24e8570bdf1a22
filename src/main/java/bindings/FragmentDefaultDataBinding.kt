/*
 * Hand-written view binding for the fragment_default_data layout; it looks up the message and item
 * text views once, when constructed.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.syteno.android.R

/**
 * Construction throws if the root lacks either id, since findViewById's null cannot fill a
 * non-null property.
 */
class FragmentDefaultDataBinding(private val rootView: View) : ViewBinding {
    val message: TextView = rootView.findViewById(R.id.message)
    val item: TextView = rootView.findViewById(R.id.item)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentDefaultDataBinding(inflater.inflate(R.layout.fragment_default_data, parent, attach))
    }
}
