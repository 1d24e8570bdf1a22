/*
 * Asks the view's listener to open the stored item's detail; nothing happens without a listener.
 */
package app.pages

import com.appmysite.baselibrary.custompages.AMSPageDetailView

class PageDetailOpen(
    private val view: AMSPageDetailView,

    private val item: ContentItem


) : () -> Unit {

    override fun invoke() {

        view.listener?.showDetail(item)


    }

}
