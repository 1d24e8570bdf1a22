package app.syteno.android.network.models.pageDetailResponse

import app.syteno.android.network.models.pagesData.Title

data class PageDetailResponse(
    val id: Int? = null,
    val title: Title? = null,
    val link: String? = null
)
