/*
 * Base for fragments whose single root view reports taps through PageDetailCallbacks. Links go out
 * as ACTION_VIEW intents, page taps push a PageDetailFragment, and the title-bar and back actions
 * are routed to BaseFragment helpers.
 */
package fragments

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import app.pages.ContentItem
import app.pages.PageDetailCallbacks
import app.product.card.ListFilter
import base.BaseFragment
import base.BaseRepository
import bindings.ViewRootBinding
import coil.load
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import pages.Page

/**
 * Host of a page view: links open in the app that shows them, pages in the page detail screen.
 */
abstract class PageHostFragment<VM : ViewModel, V : View, R : BaseRepository> :
    BaseFragment<VM, ViewRootBinding<V>, R>(), PageDetailCallbacks {

    override fun provideApplication(): Application = requireActivity().application

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the parsed URL.
     */
    override fun openLink(url: String, title: String, showKeyboard: Boolean) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * A missing link becomes an empty URL before it is passed on.
     */
    override fun showDetail(item: ContentItem) = openLink(item.link ?: "", item.title ?: "", false)

    override fun openPage(page: Page) = showPageDetail(page)

    override fun showPageDetail(page: Page) = navigateTo(PageDetailFragment.of(page))

    /** Fills a gallery's page view with the image at [position]. */
    override fun showItemView(position: Int, view: View, items: List<*>) =
        (view as ViewGroup).addView(ImageView(view.context).apply { load(items[position]) })

    override fun setLeftAction(action: AMSTitleBar.LeftButton) = setLeftButton(action, this)

    /**
     * Back removes this fragment through BaseFragment.
     */
    override fun onBack() = removeFragment()

    override fun setPageTitle(title: String) {}

    override fun setFilter(filter: ListFilter) {}

    override fun refresh() {}

    override fun loadMore() {}

    override fun setRightAction(action: AMSTitleBar.RightButton) {}
}
