package app.repository

/**
 * WebviewRepository.getCustomApiData: calls ApiService.getCustomApiData with a pre-built header map.
 */
internal class WebviewCustomApiDataCoroutine(
    private val repository: WebviewRepository,
    private val key: String
) {
    /**
     * Headers are built per invoke by createHeaders(), with no token.
     */
    suspend operator fun invoke() =
        repository.api.getCustomApiData(key, repository.createHeaders())
}
