package app.repository

/**
 * DefaultErrorRepository.getAsyncDashboard: calls ApiService.getAsyncDashboard with a pre-built header map.
 */
internal class DefaultErrorAsyncDashboardCoroutine(
    private val repository: DefaultErrorRepository,
    private val key: String
) {
    /**
     * Headers are built on each invoke by createHeaders(), without a token argument.
     */
    suspend operator fun invoke() =
        repository.api.getAsyncDashboard(key, repository.createHeaders())
}
