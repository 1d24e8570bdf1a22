/*
 * Room row in blog_cat with the same columns as AllBlogCategoryEntity but no children list, so
 * every field maps to a plain column without converters.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "blog_cat"
)
data class BlogCategoryEntity (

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
)
