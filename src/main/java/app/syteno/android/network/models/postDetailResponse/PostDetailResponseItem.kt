/*
 * One post-details item; only the id is modeled, and it may be null.
 */
package app.syteno.android.network.models.postDetailResponse

data class PostDetailResponseItem(
    val id: Int? = null
)
