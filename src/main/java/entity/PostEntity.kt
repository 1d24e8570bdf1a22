/*
 * Room row of the posts table, keyed by the server's post id as text, so storing an existing id
 * replaces that row. TaxonomyDao_Impl binds and rebuilds these fields by position in declaration
 * order, so adding or reordering a field must be mirrored in its column lists, bindPost and
 * readPost.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.commonModel.Excerpt
import app.syteno.android.network.models.postDetailResponse.Embedded

@Entity(
    tableName = "posts"
)
/**
 * One mirrored post of the `posts` table; content, excerpt, embedded and taxonomyMap are stored as
 * JSON text.
 */
data class PostEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "post_id")
    val postId: String,
    val author: Int?,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
    @ColumnInfo(name = "featured_image")
    val featuredImage: String,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: Embedded?,
    val taxonomyMap: HashMap<String, List<Int>>
)
