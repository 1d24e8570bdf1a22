/*
 * Nullable at every level: the author list may hold null entries, and each Term names its own
 * taxonomy.
 */
package app.syteno.android.network.models.postDetailResponse

/** A post's embedded links: its authors and its term groups (categories, tags, ...). */
data class Embedded(
    val author: List<Author?>? = null,
    val wp_term: List<List<Term>>? = null
) {
    data class Author(val name: String? = null)

    data class Term(
        val id: Int? = null,
        val name: String? = null,
        val taxonomy: String? = null
    )
}
