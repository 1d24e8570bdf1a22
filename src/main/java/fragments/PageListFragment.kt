/*
 * Lists pages through a Pager whose source reads the content/pages path with the lazy repository.
 * The source reports back through PagesCallback: timeouts, errors and auth errors reach the view
 * or a toast, and each loaded batch is posted to the view model.
 */
package fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.pages.PageListCallbacks
import app.syteno.android.network.models.pagesData.PagesData
import app.tortavo.PagesPagingSource
import app.viewmodel.PlaceholderViewModel
import bindings.ViewRootBinding
import callbacks.PagesCallback
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import network.ApiService
import pages.Page
import repository.PagesRepository

/** The site's pages, 20 at a time; tapping one opens it. Its view model holds the pages last loaded. */
class PageListFragment : PageHostFragment<PlaceholderViewModel, AMSPageListComposeView, PagesRepository>(),
    PageListCallbacks, PagesCallback {

    /**
     * lazy keeps a single instance, so the base fragment and every paging source share the same
     * repository.
     */
    private val repository by lazy { PagesRepository(ApiService.create()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(AMSPageListComposeView(requireContext()))

    override fun getViewModelClass() = PlaceholderViewModel::class.java

    override fun createRepository() = repository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.view.listener = this
        // The factory runs again for each new paging generation, such as after reload, and gives a
        // fresh PagesPagingSource each time.
        binding.view.showPages(Pager(PagingConfig(pageSize = 20)) {
            PagesPagingSource(repository, "content/pages", HashMap(), this)
        }.flow)
    }

    override fun showLoading() {}

    override fun refreshList() = binding.view.reload()

    override fun onTimeout() = binding.view.showTimeout()

    override fun showError() =
        Toast.makeText(requireContext(), "Please try again later", Toast.LENGTH_SHORT).show()

    override fun addPage(page: Page) {}

    override fun onAuthError() = showError()

    /**
     * postValue can be called from a background thread; observers get the value later on the main
     * thread, and only the latest one if several are posted first.
     */
    override fun onPagesLoaded(data: PagesData) = viewModel.itemsState.postValue(data)
}
