/*
 * Shipping calls made with token-based headers: one lists methods for a ShippingMethodModel
 * destination, the other sends a details map for one customer.
 */
package app.repository

import app.syteno.android.network.models.shipping.ShippingMethodModel
import base.BaseRepository
import network.ApiService

/**
 * Both methods rebuild the headers from the token on every call.
 */
class ShippingRepository(val api: ApiService) : BaseRepository() {

    /** The shipping methods that serve the place method names. */
    suspend fun getShippingMethods(token: String, method: ShippingMethodModel) =
        api.getShippingMethods(createHeaders(token), method)

    /** Replaces the shipping address of customer customerId and returns the changed profile. */
    suspend fun updateShippingDetails(token: String, customerId: String, details: HashMap<String, Any>) =
        api.updateShippingDetails(customerId, createHeaders(token), details)
}
