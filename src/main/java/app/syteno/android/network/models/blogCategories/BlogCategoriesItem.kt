/*
 * A blog category tree node; children nests further items of the same type.
 */
package app.syteno.android.network.models.blogCategories

data class BlogCategoriesItem(
    val term_id: String? = null,
    val name: String? = null,
    val children: List<BlogCategoriesItem>? = null
)
