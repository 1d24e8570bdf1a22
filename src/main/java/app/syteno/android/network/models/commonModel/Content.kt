/*
 * The content model: its rendered text and whether it is protected, both nullable.
 */
package app.syteno.android.network.models.commonModel

data class Content(
    val protected: Boolean? = null,
    val rendered: String? = null
)
