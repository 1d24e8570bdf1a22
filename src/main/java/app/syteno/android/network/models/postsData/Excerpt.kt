/*
 * The post excerpt model: its rendered text and a protected flag, both nullable.
 */
package app.syteno.android.network.models.postsData

data class Excerpt(
    val protected: Boolean? = null,
    val rendered: String? = null
)
