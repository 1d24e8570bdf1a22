package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.syteno.android.R

class FragmentListBinding(private val rootView: View) : ViewBinding {
    val rvList: RecyclerView = rootView.findViewById(R.id.rv_list)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentListBinding(inflater.inflate(R.layout.fragment_list, parent, attach))
    }
}
