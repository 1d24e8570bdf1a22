/*
 * Counts each click and posts a ClickDispatchRunnable, carrying this listener and the view, to the
 * main-thread handler to run after delayMillis (200 ms by default).
 */
package app.bottomsheet

import android.os.Handler
import android.os.Looper
import android.view.View

class DebouncedClickListener(var listener: MultiClickListener) : View.OnClickListener {
    val handler = Handler(Looper.getMainLooper())
    var clickCount = 0
    var busy = false
    var delayMillis = 200L

    override fun onClick(view: View) {
        if (busy) return

        busy = true
        clickCount++
        handler.postDelayed(ClickDispatchRunnable(0, this, view), delayMillis)
        busy = false
    }
}
