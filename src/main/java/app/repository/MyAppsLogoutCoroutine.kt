package app.repository

/**
 * MyAppsRepository.logout: builds common headers then calls ApiService.logout.
 */
internal class MyAppsLogoutCoroutine(private val repository: MyAppsRepository) {
    /**
     * Logout sends only the common headers, with no other parameters.
     */
    suspend operator fun invoke() =
        repository.api.logout(MyAppsRepository.buildHeaders(repository))
}
