package app.syteno.android.network.models.reviewRating

/** A product's rating: the average, the number of reviews and the count of each star asked for. */
data class ReviewRatingData(
    val average_rating: String? = null,
    val rating_count: Int? = null,
    val rating_counts: Map<String, Int>? = null
)
