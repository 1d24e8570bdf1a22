/*
 * Checks that two clicks in quick succession reach the callback once, with the click count 2,
 * after the main looper's clock is advanced.
 */
package app.bottomsheet

import android.os.Looper
import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {
    @Test
    fun twoQuickClicksDispatchOnceWithCountTwo() {
        val counts = mutableListOf<Int>()
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(DebouncedClickListener { _, count -> counts += count })
        view.performClick()
        view.performClick()
        // Advances Robolectric's paused main-looper clock by 300 ms and runs any posted or delayed
        // work that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(2), counts)
    }
}
