package app.repository

import java.util.HashMap

/**
 * Coroutine equivalent of ProductListRepository.getNewProducts(url, token, params).
 * Calls ApiService.getNewProducts with a pre-built header map from [repository].createHeaders(token).
 */
internal class NewProductsCoroutine(
    private val repository: ProductListRepository,
    private val key: String,
    private val token: String,
    private val params: HashMap<String, Any?>
) {
    /**
     * The token is fixed at construction; each invoke rebuilds headers from it and passes params
     * as given.
     */
    suspend operator fun invoke() =
        repository.api.getNewProducts(key, repository.createHeaders(token), params)
}
