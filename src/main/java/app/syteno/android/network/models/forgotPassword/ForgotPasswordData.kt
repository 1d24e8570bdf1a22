package app.syteno.android.network.models.forgotPassword

/** The server's answer to a forgot-password request. */
data class ForgotPasswordData(val message: String? = null)
