package app.syteno.android.network.models.productCategory

/** A category of the custom taxonomy, with its sub-categories. */
data class Children(
    val term_id: Int? = null,
    val name: String? = null,
    val children: List<Children>? = null
)
