/*
 * Mutable page-item model, filled through its set* methods or by writing the public fields
 * directly; every setter only assigns, with no checks. @JvmField stops Kotlin from generating
 * accessors for these properties, so the explicit setTitle-style methods can exist without
 * clashing JVM signatures.
 */
package app.pages

import model.PageItem

/**
 * Data holder for an individual page item.
 */
class ContentItem {

    /**
     * Kind of content an item holds.
     */
    enum class ItemType {
        TITLE,
        HEADING,
        TEXT,
        IMAGE,
        GALLERY,
        GALLERYPOSTS,
        CODE,
        BUTTON,
        SPACER,
        SEPARATOR,
        DATE,
        FEATURE_IMAGE,
        POST_HEADING,
        TAG_LIST,
        WEBVIEW,
        VIDEO,
        YOUTUBE_VIDEO,
        FACEBOOK_VIDEO,
        VIMEO_VIDEO,
        ATTRIBUTES,
        BANNERADS,
        CUSTOMADS
    }

    // -----------------------------------------------------------------------
    // Fields / state
    // -----------------------------------------------------------------------

    @JvmField
    val entries = ArrayList<Any>()
    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var subtitle: String? = null

    @JvmField
    var link: String? = null

    /**
     * Starts false, while visible starts true.
     */
    @JvmField
    var enabled = false

    @JvmField
    var label: String? = null

    @JvmField
    var visible: Boolean = true

    /**
     * Nullable although it starts as TEXT; setType(null) clears it, so readers must handle a
     * missing type.
     */
    @JvmField
    var type: ItemType? = ItemType.TEXT
    /**
     * Starts as an empty string, unlike the other text fields, which start null, and it has no
     * setter method.
     */
    @JvmField
    var caption: String? = ""

    @JvmField
    val columnCount = 2

    /**
     * Both lists start empty, but setItems and setExtras accept null, so either may be null when
     * read.
     */
    @JvmField
    var items: ArrayList<PageItem>? = ArrayList<PageItem>()
    @JvmField
    var extras: ArrayList<PageItem>? = ArrayList<PageItem>()

    @JvmField
    val actions = ArrayList<ContentAction>()




    // -----------------------------------------------------------------------
    // Setters
    // -----------------------------------------------------------------------
    fun setDescription(description: String?) {
        this.description = description
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference are seen by
     * both.
     */
    fun setItems(items: ArrayList<PageItem>?) {
        this.items = items
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setLink(link: String?) {
        this.link = link
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setType(type: ItemType?) {
        this.type = type
    }

    fun setExtras(extras: ArrayList<PageItem>?) {
        this.extras = extras
    }

    fun setTitle(title: String?) {
        this.title = title
    }

}
