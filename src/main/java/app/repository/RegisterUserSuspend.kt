package app.repository

import java.util.HashMap

/**
 * createHeaders() gets no token, so registration goes out without user credentials.
 */
suspend fun AdditionalFieldRepository.registerUser(
    registerUser: String,
    params: HashMap<String, Any?>
) = apiInterface.registerUser(
    registerUser = registerUser, headers = createHeaders(), params = params
)
