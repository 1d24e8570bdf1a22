/*
 * Contract for a dialog with two outcomes, each handled with no arguments.
 */
package actions

interface DialogActions {
    fun confirm()
    fun cancel()
}
