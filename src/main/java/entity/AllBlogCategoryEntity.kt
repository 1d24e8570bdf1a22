/*
 * Room table row for a blog category, keyed by a term_id that the caller supplies because
 * autoGenerate is false. The children list is not a plain column type, so Room can only store it
 * through a type converter registered with the database.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.blogCategories.BlogCategoriesItem

@Entity(
    tableName = "lowest_level_blog_cat"
)
data class AllBlogCategoryEntity (
    @PrimaryKey(autoGenerate = false)
    val term_id: String,

    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "parent")
    val parent: Int,
    @ColumnInfo(name = "link")
    val link: String,
    @ColumnInfo(name = "taxonomy")
    val taxonomy: String,
    @ColumnInfo(name = "slug")
    val slug: String,
    @ColumnInfo(name = "children")
    val children: List<BlogCategoriesItem>
)
