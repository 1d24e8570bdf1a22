/*
 * Loads one page by calling a PageDetailPagingSource's load once, then lays out its title,
 * optional image and tags as content items. The page id arrives in the arguments bundle written by
 * of, and link and page taps use PageHostFragment's handling.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingSource
import app.pages.ContentItem
import app.paging.PageDetailPagingSource
import app.repository.DetailsRepository
import app.viewmodel.PageDetailViewModel
import bindings.ViewRootBinding
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlinx.coroutines.launch
import network.ApiService
import pages.Page

/** One page: its title, image and tags; without a page id, the first page. */
class PageDetailFragment : PageHostFragment<PageDetailViewModel, AMSPageDetailView, DetailsRepository>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(AMSPageDetailView(requireContext()))

    override fun getViewModelClass() = PageDetailViewModel::class.java

    override fun createRepository() = DetailsRepository(ApiService.create(), database, postsCache)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.view.listener = this
        binding.view.pageContext = requireActivity()
        val source = PageDetailPagingSource(viewModel.repository, arguments?.getString("id") ?: "", HashMap(), 0, true)
        viewLifecycleOwner.lifecycleScope.launch {
            // A refresh with a null key and load size 1; an error or invalid result, or an empty
            // page, ends the coroutine with nothing shown.
            val page = (source.load(PagingSource.LoadParams.Refresh(null, 1, false)) as? PagingSource.LoadResult.Page)
                ?.data?.firstOrNull() ?: return@launch
            // listOfNotNull drops the image row when the page has no featured image, which leaves
            // the title and then the tags.
            binding.view.setItems(listOfNotNull(
                item(ContentItem.ItemType.TITLE) { setTitle(page.title?.rendered) },
                page.featured_image_src?.let { image -> item(ContentItem.ItemType.IMAGE) { setImageUrl(image) } },
                item(ContentItem.ItemType.TAG_LIST) { setItems(ArrayList(page.tags.orEmpty())) }
            ))
        }
    }

    /**
     * The type is set before fill runs, so the setters called inside fill act on an item that
     * already has its type.
     */
    private fun item(type: ContentItem.ItemType, fill: ContentItem.() -> Unit) = ContentItem().apply { setType(type); fill() }

    companion object {
        /**
         * Stores page.id under the id key that onViewCreated reads.
         */
        fun of(page: Page) = PageDetailFragment().apply { arguments = bundleOf("id" to page.id) }
    }
}
