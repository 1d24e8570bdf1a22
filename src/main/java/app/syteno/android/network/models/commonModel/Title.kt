/*
 * The title model, holding only the rendered text, which may be null.
 */
package app.syteno.android.network.models.commonModel

data class Title(
    val rendered: String? = null
)
