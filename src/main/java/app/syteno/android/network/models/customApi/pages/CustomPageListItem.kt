package app.syteno.android.network.models.customApi.pages

/** A custom page: its title and the tags it shows, each opening its link. */
data class CustomPageListItem(
    val id: Int? = null,
    val title: String? = null,
    val tags: List<CustomPageTag>? = null
)
