/*
 * Writes each title it receives into the state, recomposing whatever reads it.
 */
package app.pages

import androidx.compose.runtime.MutableState

class TitleStateSetter(
    private val state: MutableState<String>

) : (String) -> Unit {

    override fun invoke(title: String) {

        state.value = title
    }

}
