package app.syteno.android.network.models.rewards

/** A discount the user can redeem for some of their points. */
data class RewardDiscountModel(
    val points: Int? = null,
    val discount: String? = null
)
