package app.syteno.android.network.models.checkoutFields

import com.google.gson.JsonObject

/** The store's checkout form: its fields as the server describes them. */
data class CheckoutFieldData(val checkout_fields: List<JsonObject>? = null)
