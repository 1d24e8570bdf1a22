package model

/**
 * One entry of the More sheet, as the default data holds it.
 */
data class ItemData(
    val title: String? = null,
    val imageUrl: String? = null,
    val iconColor: String? = null,
    val defaultIconColor: String? = null,
    val defaultSelected: Int = 0,
    /** The screen the entry opens. */
    val screen: String? = null
)
