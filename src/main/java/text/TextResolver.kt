/*
 * Calls the callback synchronously, exactly once, with the text unchanged, before returning.
 */
package text

/**
 * The one text callback of the app. No translation engine is part of it: the callback gets the text it
 * was given.
 */
object TextResolver {
    fun resolve(text: String, callback: (String) -> Unit) {
        callback(text)
    }
}
