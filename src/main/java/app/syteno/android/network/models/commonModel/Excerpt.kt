/*
 * The excerpt model: its rendered text and a protected flag, both of which may be null.
 */
package app.syteno.android.network.models.commonModel

data class Excerpt(
    val protected: Boolean? = null,
    val rendered: String? = null
)
