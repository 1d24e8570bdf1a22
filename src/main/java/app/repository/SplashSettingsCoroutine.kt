/*
 * An internal suspend function object: each invoke sends lang and freshly built headers to
 * getAppSettings and returns its SettingsData.
 */
package app.repository

import app.syteno.android.network.models.settings.SettingsData

/**
 * SplashRepository.getAppSettings: calls ApiService.getAppSettings with a pre-built header map.
 */
internal class SplashSettingsCoroutine(
    private val repository: SplashRepository,
    private val lang: String
) : suspend () -> SettingsData {
    override suspend fun invoke() =
        repository.api.getAppSettings(lang, repository.createHeaders())
}
