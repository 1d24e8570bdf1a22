package app.repository

import java.util.HashMap

/**
 * Coroutine equivalent of MyOrdersRepository.getOrderDetails(orderId, token, params).
 * Calls ApiService.getOrderDetails with a pre-built header map from [repository].createHeaders(token).
 */
internal class OrderDetailsCoroutine(
    private val repository: MyOrdersRepository,
    private val orderId: String,
    private val token: String,
    private val params: HashMap<String, Any?>
) {
    /**
     * Arguments follow ApiService.getOrderDetails order: orderId first, then headers built from
     * token, then params.
     */
    suspend operator fun invoke() =
        repository.api.getOrderDetails(orderId, repository.createHeaders(token), params)
}
