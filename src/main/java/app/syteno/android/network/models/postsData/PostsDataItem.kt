package app.syteno.android.network.models.postsData

import app.syteno.android.network.models.postDetailResponse.Embedded

/** One post as the server lists it (WordPress post fields). */
data class PostsDataItem(
    val _links: Any? = null,
    val acf: Any? = null,
    val amp_enabled: Boolean? = null,
    val author: Int? = null,
    val categories: List<Int>? = null,
    val comment_status: String? = null,
    val comments_count: Int? = null,
    val content: Content? = null,
    val date: String? = null,
    val date_gmt: String? = null,
    val excerpt: Excerpt? = null,
    val featured_image_src: String? = null,
    val featured_media: Int? = null,
    val featured_media_url: String? = null,
    val format: String? = null,
    val guid: Any? = null,
    val id: Int? = null,
    val link: String? = null,
    val meta: Any? = null,
    val modified: String? = null,
    val modified_gmt: String? = null,
    val ping_status: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val sticky: Boolean? = null,
    val tags: List<Int>? = null,
    val template: String? = null,
    val title: Title? = null,
    val type: String? = null,
    val _embedded: Embedded? = null,
    val source_url: String? = null
)
