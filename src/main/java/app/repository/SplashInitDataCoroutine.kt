package app.repository

/**
 * Coroutine equivalent of SplashRepository.getInitData(key).
 * Calls ApiService.getInitData with a pre-built header map from [repository].createHeaders().
 */
internal class SplashInitDataCoroutine(
    private val repository: SplashRepository,
    private val key: String
) {
    /**
     * Same shape as the default-data call; only the endpoint called differs.
     */
    suspend operator fun invoke() =
        repository.api.getInitData(key, repository.createHeaders())
}
