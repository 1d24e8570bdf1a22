package model

/**
 * Settings of the More sheet: its colours ("#RRGGBB" or "#AARRGGBB"; null takes the theme's), the grid or
 * list choice and the tiles' look.
 */
data class MoreBottomBar(
    val rootBackground: String? = null,
    val contentBackground: String? = null,
    val itemBackground: String? = null,
    val selectedItemBackground: String? = null,
    val primaryTextColor: String? = null,
    val secondaryTextColor: String? = null,
    val selectedTextColor: String? = null,
    val selectedSecondaryColor: String? = null,
    val iconColor: String? = null,
    val selectedIconColor: String? = null,
    val columnCount: Int? = null,
    val gridEnabled: Boolean? = null,
    val tileShape: TileShapeKind? = null,
    val showText: Boolean = true,
    val showIcon: Boolean = true
)
