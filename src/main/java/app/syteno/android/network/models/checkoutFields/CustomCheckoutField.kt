/*
 * Holds one checkout field's user input, which is set through setUserInput.
 */
package app.syteno.android.network.models.checkoutFields

data class CustomCheckoutField(
    var user_input: String? = null
) {
    fun setUserInput(input: String) {
        user_input = input
    }
}
