package app.syteno.android.network.models.rewards

/** Points and their money value: a user's balance, or what buying a product earns. */
data class RewardsData(
    val points: Int? = null,
    val points_value: String? = null
)
