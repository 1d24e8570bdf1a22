package app.repository

class BillingUpdateCoroutine(
    private val repository: BillingRepository,
    private val path: String,
    private val token: String,
    private val body: HashMap<String, Any?>
) {
    /**
     * Sends body to path with token in the headers and returns the raw response.
     */
    suspend operator fun invoke(): Any? {
        return repository.api.updateBillingDetails(path, repository.createHeaders(token), body)
    }
}
