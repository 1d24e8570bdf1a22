/*
 * Puts each received translation into the Compose state, so composables reading that state
 * recompose.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState

internal class TranslationStateSetter(
    private val state: MutableState<String>
) : (String) -> Unit {

    override fun invoke(translation: String) {
        state.value = translation
    }
}
