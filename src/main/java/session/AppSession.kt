/*
 * Process-wide mutable fields with no locking; StartApp sets the client id and secret before
 * launching.
 */
package session

/** Identity of this install and the signed-in admin, sent with each request. */
object AppSession {
    var udid = ""
    var amsClientId = ""
    var amsClientSecret = ""
    var isDemo = false
    var authToken = ""
}
