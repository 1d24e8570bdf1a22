package model

/** A tag or link of a page: the text shown and the link it opens. */
data class PageItem(
    var text: String? = null,
    var link: String? = null
)
