/*
 * Checks DialogDismisser on shown dialogs: confirm dismisses and reports true, cancel dismisses
 * and reports nothing, and confirming an already dismissed dialog adds no result.
 */
package app.translate.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import dialogs.Dialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogDismisserTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Executing the pending transactions makes sure the dialog is added before the test acts on
     * it.
     */
    private fun shown() = Dialog().also {
        it.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun confirmDismissesAndReportsOnceCancelOnlyDismisses() {
        val results = mutableListOf<Boolean>()
        val dialog = shown()
        val other = shown()
        DialogDismisser(dialog) { results += it }.confirm()
        DialogDismisser(other) { results += it }.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded || other.isAdded)
        // A second dismisser on the removed dialog must not report again, so results holds only
        // one true.
        DialogDismisser(dialog) { results += it }.confirm()
        assertEquals(listOf(true), results)
    }
}
