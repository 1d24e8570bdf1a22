/*
 * Shows a list of pages as RecyclerView rows, one row per Value. Each bind decodes the page's
 * rendered title from HTML and hands it to PluginFactory.parseHtmlString with a PageTitleSetter,
 * which writes text into the row's name view. The bind also paints the row in theme colours and
 * sets a tap to report that page back to the caller.
 */
package app.ui.product

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView

import app.syteno.android.network.models.asyncDashboard.Value

import bindings.PageItemBinding

import theme.pageBackgroundColor
import theme.primaryTextColor
import theme.separatorColor

import utils.PluginFactory

class PagesAdapter(
    private val pages: List<Value>,
    private val onPageSelected: (page: Value) -> Unit
) :
    RecyclerView.Adapter<PagesAdapter.PageViewHolder>() {

    class PageViewHolder(val binding: PageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(bindingHolder: PageViewHolder, position: Int) {
        val page = pages[position]
        with(bindingHolder.binding) {
            // A null rendered title is decoded as an empty string.
            PluginFactory.parseHtmlString(Html.fromHtml(page.title.rendered ?: "", Html.FROM_HTML_MODE_LEGACY).toString(),PageTitleSetter((bindingHolder)))
            tvPageName.setTextColor(primaryTextColor().toArgb())
            view.setBackgroundColor(
                separatorColor().toArgb()
            )
            llContainer.setBackgroundColor(
                pageBackgroundColor().toArgb()
            )

            // The listener captures this bind's page, so a rebound holder reports its new page.
            llContainer.setOnClickListener {
                onPageSelected(page)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PageItemBinding.inflate(inflater, parent, false)
        return PageViewHolder(binding)
    }
}
