/*
 * Host callbacks raised by a page list for loading, refresh, navigation, timeout, errors and added
 * pages.
 */
package app.pages

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import pages.Page

interface PageListCallbacks {
    fun showLoading()
    fun refreshList()

    fun setLeftAction(action: AMSTitleBar.LeftButton)

    fun openPage(page: Page)
    fun onTimeout()
    fun showError()
    fun addPage(page: Page)
}
