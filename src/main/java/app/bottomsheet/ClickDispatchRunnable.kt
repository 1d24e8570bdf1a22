/*
 * Runs once per posted dispatch: when the owner has counted clicks, it passes the view and the
 * count to the owner's listener, then sets the count back to zero in every case.
 */
package app.bottomsheet

import android.view.View

/**
 * Posted by DebouncedClickListener for each click; the first to run hands the counted clicks to the
 * listener and resets the count, so later ones find nothing to dispatch. [id] selects the action
 * (0, the only one used, is this dispatch).
 */
class ClickDispatchRunnable(
    val id: Int,
    val owner: DebouncedClickListener,
    val view: View
) : Runnable {
    override fun run() {
        if (owner.clickCount > 0) owner.listener.onClick(view, owner.clickCount)
        owner.clickCount = 0
    }
}
