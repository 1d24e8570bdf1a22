/*
 * The user profile model: account fields plus separate billing and shipping addresses. Billing
 * also carries an e-mail and a phone, which Shipping lacks.
 */
package app.syteno.android.network.models.userProfile

/**
 * Every field is nullable, including the nested addresses, so a sparse profile still builds.
 */
data class UserProfileData(
    val id: Int? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val username: String? = null,
    val billing: Billing? = null,
    val shipping: Shipping? = null
)

data class Billing(
    val first_name: String? = null,
    val last_name: String? = null,
    val address_1: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    val state: String? = null,
    val email: String? = null,
    val phone: String? = null
)

data class Shipping(
    val first_name: String? = null,
    val last_name: String? = null,
    val address_1: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    val state: String? = null
)
