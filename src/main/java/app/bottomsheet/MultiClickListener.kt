/*
 * Single-method callback; because it is a fun interface, it can be given as a lambda.
 */
package app.bottomsheet

import android.view.View

/**
 * Receives the clicks that DebouncedClickListener gathered within its delay, once, with their count.
 */
fun interface MultiClickListener {
    fun onClick(view: View, count: Int)
}
