package app.syteno.android.network.models.changePassword

/** The server's answer to a password change. */
data class ChangePasswordData(val message: String? = null)
