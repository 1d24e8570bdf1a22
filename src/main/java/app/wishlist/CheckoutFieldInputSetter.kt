/*
 * Wraps a checkout field as a string callback that stores each input on it.
 */
package app.wishlist

import app.syteno.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldInputSetter(val field: CustomCheckoutField) : (String) -> Unit {

    override fun invoke(input: String) {
        field.setUserInput(input)
    }
}
