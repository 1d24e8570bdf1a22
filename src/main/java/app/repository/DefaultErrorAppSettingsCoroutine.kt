package app.repository

/**
 * DefaultErrorRepository.getAppSettings: calls ApiService.getAppSettings with a pre-built header map.
 */
internal class DefaultErrorAppSettingsCoroutine(
    private val repository: DefaultErrorRepository,
    private val lang: String
) {
    /**
     * Headers come from createHeaders() at invoke time, so re-invoking rebuilds them.
     */
    suspend operator fun invoke() =
        repository.api.getAppSettings(lang, repository.createHeaders())
}
