package items

/** A term (tag or category) of a listed post. */
class PageItem {
    var id: String? = null
    var name: String? = null
}
