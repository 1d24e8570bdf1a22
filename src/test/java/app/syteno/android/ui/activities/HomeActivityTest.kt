/*
 * Runs HomeActivity and MainActivity against a stub store server. Start-up fetches must land in
 * ApiData and the splash view model, and the offline check must swap in a fresh
 * DefaultDataFragment that steps through its items and refetches once online again. Back presses
 * must remove the fragment or finish the host, depending on the fromBottom argument.
 */
package app.syteno.android.ui.activities

import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.syteno.android.network.ApiData
import config.AppConfig
import fragments.DefaultDataFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = StoreServer().start().also { AppConfig.baseUrl = it.baseUrl }

    @After fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 200 times, 25 ms apart, idling the main looper before each check.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    private fun <A : androidx.fragment.app.FragmentActivity> host(type: Class<A>, fromBottom: Boolean?): Pair<A, DefaultDataFragment> {
        val activity = Robolectric.buildActivity(type).setup().get()
        val fragment = DefaultDataFragment()
        // Null leaves the arguments unset, unlike false, which sets the flag explicitly.
        if (fromBottom != null) fragment.arguments = Bundle().apply { putBoolean("fromBottom", fromBottom) }
        // commitNow adds the fragment synchronously, so it is attached by the time host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun startRunsTheSplashFetchesAndStoresTheirData() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { ApiData.getSettingsData(activity) != null }
        assertEquals("$", ApiData.getDefaultData(activity).currency_symbol)
        assertEquals(listOf("1", "2", "3"), ApiData.getAppMonetizationData(activity)!!.map { it.ad_position })
        assertEquals(",", ApiData.getSettingsData(activity)!!.thousand_separator)
        // The splash view model must hold a success whose data carries the server's updated_at
        // value.
        assertEquals("2026-12-01T08:00:00", (activity.splashViewModel.initData.value as resource.Resource.ResourceSuccess).data.updated_at)
    }

    @Test
    fun offlineCheckOpensTheDefaultDataScreenWhichStepsThroughItemsAndRefreshesWhenOnline() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { ApiData.getSettingsData(activity) != null }
        val first = DefaultDataFragment().also { activity.loadFragment(it, false) }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // When offline, the check returns false and, once the looper idles, has replaced the shown
        // fragment with a new instance.
        assertFalse(first.checkNetworkOrShowError(activity, first))
        shadowOf(Looper.getMainLooper()).idle()
        // findFragmentById reads what is now in the container, not the fragment that was passed to
        // loadFragment.
        val screen = activity.supportFragmentManager.findFragmentById(activity.container.id) as DefaultDataFragment
        assertFalse(screen === first)
        assertEquals(false, activity.networkViewModel.networkState.value)
        val item = screen.binding.item
        assertEquals("banner unit-banner", item.text)
        // Two taps step from the first item to the third, and one more tap past the last item
        // hides the view.
        item.performClick(); item.performClick()
        assertEquals("rewarded unit-rewarded", item.text)
        item.performClick()
        assertEquals(View.GONE, item.visibility)
        // Turning the network state back on must trigger the dashboard fetch, which is polled for
        // below.
        activity.networkViewModel.networkState.value = true
        waitFor { ApiData.getDashboardData(activity) != null }
        assertEquals("Shoes", ApiData.getDashboardData(activity)!![0].value!![0].name)
    }

    @Test
    fun backWithoutFromBottomRemovesTheFragment() {
        val (activity, fragment) = host(HomeActivity::class.java, null)
        // Back presses go through the dispatcher, so the registered callbacks decide the outcome.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
        // Another host handles the press itself: with nothing on its back stack it finishes.
        val (main, _) = host(MainActivity::class.java, null)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backNotFromBottomRemovesTheFragment() {
        val (activity, fragment) = host(HomeActivity::class.java, false)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
    }

    @Test
    fun backFromBottomTabLeavesHomeAndFinishesAnotherHostsTask() {
        val (home, _) = host(HomeActivity::class.java, true)
        // With fromBottom true, the press finishes the activity at once, with no looper idle
        // needed.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
        val (main, _) = host(MainActivity::class.java, true)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
