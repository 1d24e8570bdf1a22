/*
 * A list of dashboard sections; each item carries its type, label, position, style and values, all
 * nullable.
 */
package app.syteno.android.network.models.asyncDashboard

/** The home dashboard: its sections in order. */
class DashboardData : ArrayList<DashboardItem>()

/**
 * enable arrives as an Int, not a Boolean.
 */
data class DashboardItem(
    val item_type: String? = null,
    val enable: Int? = null,
    val label: String? = null,
    val position: String? = null,
    val style: Style? = null,
    val value: List<Value>? = null
)
