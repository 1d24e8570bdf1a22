package app.ui.product

/**
 * Writes the decoded page title into the row's tvPageName.
 */
class PageTitleSetter(private val binding: PagesAdapter.PageViewHolder) :
    (String) -> Unit {
    override fun invoke(text: String) {
        binding.binding.tvPageName.text = text
    }
}
