package app.repository

class ProfileFetchCoroutine(
    private val repository: ProfileRepository,
    private val path: String,
    private val userId: String
) {
    /**
     * Fetches the profile at path, with userId passed into the request headers.
     */
    suspend operator fun invoke(): Any? {
        return repository.apiInterface.getUserProfile(path, repository.createHeaders(userId))
    }
}
