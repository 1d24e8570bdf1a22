package app.repository

/**
 * Coroutine equivalent of ProductListRepository.getFilterList(url).
 * Calls ApiService.getFilterList with a pre-built header map from [repository].createHeaders().
 */
internal class FilterListCoroutine(
    private val repository: ProductListRepository,
    private val key: String
) {
    /**
     * The filter list uses the token-free createHeaders(), unlike the new-products call on the
     * same repository.
     */
    suspend operator fun invoke() =
        repository.api.getFilterList(key, repository.createHeaders())
}
