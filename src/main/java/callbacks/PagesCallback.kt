/*
 * Callback pair a page list reports to: the loaded pages data and authentication failures.
 */
package callbacks

import app.syteno.android.network.models.pagesData.PagesData

/** Told by the page list of each page loaded, and when the server refuses the app's credentials. */
interface PagesCallback {
    fun onAuthError()

    fun onPagesLoaded(data: PagesData)
}
