/*
 * Room row for one dashboard item, keyed by its string position rather than by order. Style and
 * values can only be stored through registered type converters.
 */
package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.syteno.android.network.models.asyncDashboard.Style
import app.syteno.android.network.models.asyncDashboard.Value

@Entity(
    tableName = "async_dashboard_item"
)
class AsyncDashboardItem(
    val itemType: String,
    val order: Int,
    val label: String,
    @PrimaryKey(autoGenerate = false)
    val position: String,
    val style: Style,
    val values: List<Value>
)
