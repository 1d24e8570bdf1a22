/*
 * Passes arguments by name; params values may be null, and no token is sent.
 */
package app.repository

import java.util.HashMap

suspend fun AdditionalFieldRepository.registerUser(
    url: String,
    params: HashMap<String, Any?>
) = apiInterface.registerUser(
    url = url, headers = createHeaders(), params = params
)
