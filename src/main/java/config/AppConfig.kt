/*
 * Global mutable settings that are read at call time, such as the server base address.
 */
package config

/** Settings of the app build. */
object AppConfig {
    /** The store server's address; tests and the start point it at the local stand-in. */
    var baseUrl = "http://127.0.0.1:8080/"
    var isDemoMode = false
    var useDatabase = true
}
