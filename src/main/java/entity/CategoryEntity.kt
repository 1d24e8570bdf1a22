/*
 * Room row for a category keyed by an Int term_id, unlike the String keys of the blog tables;
 * children needs a type converter.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.productCategory.Children

@Entity(
    tableName = "category"
)
data class CategoryEntity(
    @PrimaryKey(autoGenerate = false)
    val term_id: Int,
    val name: String,
    val parent: String,
    val children: List<Children>
)
