/*
 * Room row holding a page and its content, keyed by a page_id string that the caller supplies.
 * Title and content are objects that need registered type converters.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.commonModel.Content
import app.syteno.android.network.models.commonModel.Title

@Entity(
    tableName = "page_details_table"
)
data class PageDetailsEntity(
    @PrimaryKey(autoGenerate = false)
    val page_id: String,
    val title: Title,
    val status: String,
    val parent_id: Int,
    val type: String,
    val slug: String,
    val content: Content,
    val link: String
)
