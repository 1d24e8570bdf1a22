/*
 * A listed page: its id, parent id and title, all nullable.
 */
package app.syteno.android.network.models.pagesData

data class PagesDataItem(
    val id: Int? = null,
    val parent: Int? = null,
    val title: Title? = null
)
