/*
 * The post title model, holding only the rendered text, which may be null.
 */
package app.syteno.android.network.models.postsData

data class Title(
    val rendered: String? = null
)
