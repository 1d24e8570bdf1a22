/*
 * Sends the cart items to be verified with the token and stores the safeApiCall result in
 * CartViewModel.verifyCartItemsResult; the items are passed as the repository's products argument.
 */
package app.viewmodel

import app.syteno.android.network.models.cart.VerifyCartItems

class VerifyCartItemsCoroutine(
    private val viewModel: CartViewModel,
    private val items: VerifyCartItems,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.verifyCartItemsResult.value = viewModel.repository.safeApiCall {
            viewModel.repository.verifyCartItems(
                token = token,
                products = items
            )
        }
    }
}
