/*
 * Calls the listener's showError only when built with timedOut true and a listener is set at
 * invoke time; otherwise it does nothing.
 */
package app.pages

import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import debug.DebugLog

class TimeoutAction(
    private val timedOut: Boolean,
    private val listView: AMSPageListComposeView
) : () -> Unit {
    override fun invoke() {
        if (timedOut) {
            if (listView.listener != null) {
                DebugLog.log("Base Library", "On Time Out clicked")
                listView.listener!!.showError()
            }
        }
    }
}
