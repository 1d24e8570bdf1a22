/*
 * One menu entry: its title and its URL, both nullable strings.
 */
package app.syteno.android.network.models.customMenu

data class CustomMenuItem(
    val title: String? = null,
    val url: String? = null
)
