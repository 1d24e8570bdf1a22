/*
 * Collects the view model's paging state into a PagingDataPresenter in the view's lifecycle scope.
 * Each paging event rebuilds the whole chip list from the presenter's current snapshot of every
 * page loaded so far. Taps reach PageHostFragment's handling through the listener fields set on
 * the view and the view model.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.repository.CustomPagesRepository
import app.syteno.android.network.models.customApi.pages.CustomPageList
import app.syteno.android.network.models.customApi.pages.CustomPageListItem
import app.viewmodel.CustomPagesViewModel
import app.viewmodel.PagesListener
import bindings.ViewRootBinding
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.PageItem
import network.ApiService

/** The custom pages' tags as chips; tapping one opens its link. */
class CustomPageFragment : PageHostFragment<CustomPagesViewModel, AMSCustomPageView, CustomPagesRepository>(),
    PagesListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(AMSCustomPageView(requireContext()))

    override fun getViewModelClass() = CustomPagesViewModel::class.java

    override fun createRepository() = CustomPagesRepository(ApiService.create())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.view.listener = this
        viewModel.listener = this
        // Shows the tags of the pages loaded so far each time they change.
        val presenter = object : PagingDataPresenter<CustomPageListItem>() {
            // Pages without tags add nothing; for example, pages tagged [a, b], none and [c] give
            // the chips a, b, c in page order.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<CustomPageListItem>) = binding.view
                .setTags(snapshot().items.flatMap { it.tags.orEmpty() }.mapTo(ArrayList()) { PageItem(it.text, it.link) })
        }
        // collectLatest stops feeding older PagingData once a newer one is emitted, and the view
        // lifecycle scope ends collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collectLatest(presenter::collectFrom) }
    }

    /** The tags are read from the pages as they are shown. */
    override fun onPagesLoaded(data: CustomPageList) {}
}
