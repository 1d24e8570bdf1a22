/*
 * The error body model; data.status holds a numeric status beside code and message.
 */
package app.syteno.android.network.response

/** The JSON body of an error answer. */
data class ErrorBody(
    val code: String? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(val status: Int? = null)
}
