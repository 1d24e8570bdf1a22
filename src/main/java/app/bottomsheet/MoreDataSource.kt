package app.bottomsheet

import model.ItemData
import model.MoreBottomBar

/** The default data's more-menu part: the entries and the sheet's settings. */
data class MoreDataSource(
    val moreList: List<ItemData>? = null,
    val moreBottomBar: MoreBottomBar? = null
)
