package app.repository

/**
 * Coroutine equivalent of DefaultErrorRepository.getDefaultData(key).
 * Calls ApiService.getDefaultData with a pre-built header map from [repository].createHeaders().
 */
internal class DefaultErrorDefaultDataCoroutine(
    private val repository: DefaultErrorRepository,
    private val key: String
) {
    /**
     * Mirrors SplashDefaultDataCoroutine; the two differ only in which repository supplies the
     * headers.
     */
    suspend operator fun invoke() =
        repository.api.getDefaultData(key, repository.createHeaders())
}
