/*
 * Sends a customer's shipping details map with the token to the repository and stores the returned
 * profile result in ShippingViewModel.userProfile.
 */
package app.viewmodel

class UpdateShippingDetailsCoroutine(
    private val viewModel: ShippingViewModel,
    private val token: String,
    private val customerId: String,
    private val details: java.util.HashMap<String, Any>
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = viewModel.repository.safeApiCall {
            viewModel.repository.updateShippingDetails(
                token = token,
                customerId = customerId,
                details = details
            )
        }
    }
}
