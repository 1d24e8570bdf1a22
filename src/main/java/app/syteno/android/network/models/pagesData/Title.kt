/*
 * The page title, holding only its rendered text, which may be null.
 */
package app.syteno.android.network.models.pagesData

data class Title(
    val rendered: String? = null
)
