/*
 * Room row for a taxonomy keyed by a caller-supplied id, with only String columns, so no type
 * converters are needed.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "main_taxonomy"
)
data class MainTaxonomyEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val slug: String,
    val name: String,
    val taxonomy: String,
    val link: String,
    val rest_base: String
)
