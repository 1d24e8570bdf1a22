package app.pages

import pages.Page

/**
 * Page detail host that can also show a [Page] detail screen.
 */
interface PageDetailCallbacks : PageDetailHost {
    /** Show a [Page] detail screen. */
    fun showPageDetail(page: Page)
}
