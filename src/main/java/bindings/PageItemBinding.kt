/*
 * View binding for the page_item layout: the page name text, a plain view and a container, all
 * found once when constructed.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.syteno.android.R

class PageItemBinding(private val rootView: View) : ViewBinding {
    val tvPageName: TextView = rootView.findViewById(R.id.tv_page_name)
    val view: View = rootView.findViewById(R.id.view)
    val llContainer: LinearLayout = rootView.findViewById(R.id.ll_container)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach true and a parent given, LayoutInflater returns the parent, which then
         * becomes this binding's root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PageItemBinding(inflater.inflate(R.layout.page_item, parent, attach))
    }
}
