/*
 * Writes each string it receives into the page row's name view.
 */
package app.ui.product

class PageTitleSetter(private val holder: PagesAdapter.PageViewHolder) :
    (String) -> Unit {
    override fun invoke(text: String) {
        holder.binding.tvPageName.text = text
    }
}
