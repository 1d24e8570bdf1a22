package exceptions

/** A paged load refused for its credentials. */
class AuthFailedException : Exception("Authentication failed")
