/*
 * Callback through which the custom pages paging source reports loaded pages.
 */
package app.viewmodel

import app.syteno.android.network.models.customApi.pages.CustomPageList

/** Told by the custom pages list of each page loaded. */
interface PagesListener {
    fun onPagesLoaded(data: CustomPageList)
}
