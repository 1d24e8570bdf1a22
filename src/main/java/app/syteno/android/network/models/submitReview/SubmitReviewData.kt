package app.syteno.android.network.models.submitReview

/** One product review, as submitted or listed. */
data class SubmitReviewData(
    val id: Int? = null,
    val product_id: Int? = null,
    val reviewer: String? = null,
    val review: String? = null,
    val rating: Int? = null,
    val date_created: String? = null
)
