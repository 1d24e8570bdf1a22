/*
 * Room row for a post with the same fields as CustomPostDetailsEntity, plus taxonomyMap and
 * rest_base, and a nullable author.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.commonModel.Excerpt
import app.syteno.android.network.models.postDetailResponse.Embedded

@Entity(
    tableName = "custom_post_table"
)
/**
 * taxonomyMap maps String keys to lists of Int. Like content, excerpt and embedded, it must go
 * through a type converter before Room can write it to a column.
 */
data class CustomPostEntity(
    @PrimaryKey(autoGenerate = false)
    val postId: String,
    val author: Int?,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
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
    val taxonomyMap: HashMap<String, List<Int>>,
    val rest_base: String,
    val post_type: String
)
