/*
 * Dialog actions that close the dialog only while it is added; confirm also reports true to the
 * callback.
 */
package app.translate.dialog

import actions.DialogActions
import dialogs.Dialog

internal class DialogDismisser(
    val dialog: Dialog,
    val onResult: (Boolean) -> Unit
) : DialogActions {

    override fun confirm() {
        if (dialog.isAdded) {
            dialog.dismiss()
            onResult(true)
        }
    }

    /**
     * Cancel never calls the callback.
     */
    override fun cancel() {
        if (dialog.isAdded) {
            dialog.dismiss()
        }
    }
}
