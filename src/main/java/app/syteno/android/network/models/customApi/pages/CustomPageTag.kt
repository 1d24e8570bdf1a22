/*
 * A custom page tag: its text and its link, both nullable strings.
 */
package app.syteno.android.network.models.customApi.pages

data class CustomPageTag(
    val text: String? = null,
    val link: String? = null
)
