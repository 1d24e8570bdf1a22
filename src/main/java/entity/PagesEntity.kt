/*
 * Room row for a page without its content, the lighter counterpart of PageDetailsEntity; title
 * still needs a type converter.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.commonModel.Title

@Entity(
    tableName = "pages_table"
)
data class PagesEntity(
    @PrimaryKey(autoGenerate = false)
    val page_id: String,
    val title: Title,
    val status: String,
    val parent_id: Int,
    val type: String,
    val slug: String,
)
