/*
 * Room row for one post's details, keyed by a postId string that the caller supplies. Content,
 * excerpt and embedded are nullable objects that Room can only store through registered type
 * converters. The remaining fields are plain columns, and here author is a non-null Int.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.commonModel.Excerpt
import app.syteno.android.network.models.postDetailResponse.Embedded

@Entity(
    tableName = "custom_post_details"
)
data class CustomPostDetailsEntity(
    @PrimaryKey(autoGenerate = false)
    val postId: String,
    val author: Int,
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
    val post_type: String
)
