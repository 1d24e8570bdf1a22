package app.pages

/**
 * Simple registry.
 * Holds content items keyed by index.
 */
class ScreenRegistry {

    @JvmField
    val items = HashMap<Int, ContentItem?>()

    /**
     * Replaces any item already stored at [index]; a null item is stored as an entry.
     */
    fun putItem(index: Int, item: ContentItem?) {
        items.put(index, item)
    }


}
