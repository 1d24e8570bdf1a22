package app.repository

/**
 * Coroutine equivalent of SplashRepository.getDefaultData(key).
 * Calls ApiService.getDefaultData with a pre-built header map from [repository].createHeaders().
 */
internal class SplashDefaultDataCoroutine(
    private val repository: SplashRepository,
    private val key: String
) {
    /**
     * createHeaders() runs on each invoke, not at construction, so repeated invokes rebuild the
     * headers.
     */
    suspend operator fun invoke() =
        repository.api.getDefaultData(key, repository.createHeaders())
}
