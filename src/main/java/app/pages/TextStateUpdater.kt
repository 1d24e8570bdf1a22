/*
 * Writes each received string into the given Compose state, recomposing whatever reads it.
 */
package app.pages

import androidx.compose.runtime.MutableState

class TextStateUpdater(private val displayText: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        displayText.value = newText
    }
}
