package app.syteno.android.network.models.settings

/** Store settings: how prices are written. */
data class SettingsData(
    val currency_position: String? = null,
    val decimal_separator: String? = null,
    val thousand_separator: String? = null,
    val number_of_decimals: Int? = null
)
