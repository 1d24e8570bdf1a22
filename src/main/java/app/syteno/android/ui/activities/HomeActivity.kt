/*
 * Runs the app's start-up and its navigation in one activity. onCreate builds a bare FrameLayout
 * container and the view models, then refresh calls the splash fetches. refresh stores the
 * settings, default data, monetization data and the more-pages list, then shows either the More
 * sheet or DefaultDataFragment. Every screen replaces the container's content through
 * loadFragment. openScreen maps a sheet entry to a fragment and stacks it, while showMenu clears
 * the back stack first. splashViewModel must be set before refresh runs, because refresh reads its
 * settings and defaultData values.
 */
package app.syteno.android.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bottomsheet.MoreBottomSheetFragment
import app.bottomsheet.MoreSheetCallbacks
import app.repository.SplashRepository
import app.syteno.android.base.BaseActivity
import app.syteno.android.network.ApiData
import app.viewmodel.SplashDefaultDataV2Fetch
import app.viewmodel.SplashInitDataFetch
import app.viewmodel.SplashSettingsFetch
import app.viewmodel.SplashViewModel
import base.ViewModelFactory
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import config.AppConfig
import fragments.DefaultDataFragment
import kotlinx.coroutines.launch
import network.ApiService
import resource.Resource
import utils.SharedPrefs
import viewmodels.NetworkViewModel
import java.util.Locale
import model.ItemData

/**
 * The launcher: fetches and stores the default data, settings and init data, then hosts the screens
 * in one container, starting with the More sheet as its menu.
 */
class HomeActivity : BaseActivity<SplashViewModel, ViewBinding, SplashRepository>() {
    /**
     * Created in onCreate with a generated id, which every replace in loadFragment uses as its
     * target.
     */
    lateinit var container: FrameLayout
    /**
     * Built through ViewModelFactory over a SplashRepository; refresh reads its settings and
     * defaultData once the fetch calls return.
     */
    lateinit var splashViewModel: SplashViewModel
    lateinit var networkViewModel: NetworkViewModel
    /**
     * Keeps the last value passed to setLeftButton and starts at NONE.
     */
    var leftButton = AMSTitleBar.LeftButton.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // generateViewId gives the container a unique id, so fragment transactions can target it
        // without a layout file.
        container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        networkViewModel = ViewModelProvider(this)[NetworkViewModel::class.java]
        // The repository goes only to the factory and is not kept as a field.
        val repository = SplashRepository(ApiService.create(AppConfig.baseUrl))
        splashViewModel = ViewModelProvider(this, ViewModelFactory(repository, application))[SplashViewModel::class.java]
        // The start-up fetch runs again each time onCreate runs, including on re-creation.
        refresh()
    }

    /** Runs the splash fetches, stores what they bring, and shows the menu (or the default-error screen). */
    fun refresh() {
        // lifecycleScope ties this work to the activity, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // This is the device locale's language code, for example "en", which is passed to both
            // the default-data fetch and the settings fetch.
            val language = Locale.getDefault().language
            SplashDefaultDataV2Fetch(splashViewModel, language)
            SplashSettingsFetch(splashViewModel, language)
            SplashInitDataFetch(splashViewModel, "")
            (splashViewModel.settings.value as? Resource.ResourceSuccess)?.let {
                // Settings are stored as JSON only on success; any other state leaves the stored
                // settings as they were.
                ApiData.saveSettingsData(this@HomeActivity, Gson().toJson(it.data))
            }
            // Read once into a local, so the smart cast to ResourceSuccess holds for the data
            // reads below.
            val defaultData = splashViewModel.defaultData.value
            if (defaultData is Resource.ResourceSuccess) {
                // Saved before showMenu, which reads more_data back through ApiData.getDefaultData
                // rather than from this object.
                ApiData.getInstance().saveDefaultData(this@HomeActivity, Gson().toJson(defaultData.data))
                // Monetization data and more pages are stored only when present, so a null field
                // writes nothing.
                defaultData.data.app_monetization_data?.let { ApiData.saveAppMonetizationData(this@HomeActivity, it) }
                // more_pages is written as JSON through SharedPrefs.putString, using the
                // CMS_SHARED_PREFERENCES name, MODE_PRIVATE and the more_pages key.
                defaultData.data.more_pages?.let { SharedPrefs.putString(this@HomeActivity, "CMS_SHARED_PREFERENCES", MODE_PRIVATE, "more_pages", Gson().toJson(it)) }
                showMenu()
            } else {
                // Any state other than ResourceSuccess shows DefaultDataFragment without a
                // back-stack entry.
                loadFragment(DefaultDataFragment(), false)
            }
        }
    }

    /** Shows the More sheet, filled from the stored default data, as the home screen's menu. */
    fun showMenu() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the menu becomes the root
        // and back has nothing to pop.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val sheet = MoreBottomSheetFragment()
        sheet.moreInfo = ApiData.getDefaultData(this).more_data
        sheet.listener = object : MoreSheetCallbacks {
            // Every selection goes to openScreen, and the index is ignored.
            override fun onItemSelected(item: ItemData, index: Int) = openScreen(item)
        }
        loadFragment(sheet, false)
    }

    /** Opens the screen a More sheet entry names. */
    fun openScreen(item: ItemData) {
        // Builds a new fragment for each matched name; for example, "coupons" gives
        // AppliedCouponsFragment, and an unknown name returns without loading anything.
        val screen: Fragment = when (item.screen) {
            "pages" -> fragments.PageListFragment()
            "custom_pages" -> fragments.CustomPageFragment()
            "products" -> app.wishlist.ProductListFragment()
            "categories" -> app.ui.product.CategoriesFragment()
            "more_pages" -> app.ui.product.MorePagesFragment()
            "coupons" -> app.ui.product.AppliedCouponsFragment()
            "dashboard" -> app.ui.product.DashboardFragment()
            else -> return
        }
        // Stacked, so back returns to the menu.
        loadFragment(screen, true)
    }

    /**
     * Every screen change passes through here. replace swaps the container's fragment, and with
     * addToBackStack set, back restores the replaced fragment. commit only schedules the change,
     * so it applies on a later main-thread pass.
     */
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(container.id, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Takes the fragment off the screen: back to the one under it when it was stacked. */
    fun removeFragment(fragment: Fragment) {
        // With any back-stack entry, the top entry is popped whichever fragment was passed; the
        // given fragment is removed directly only when the stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    fun onNoNetwork() {
        // Only false is ever set here; nothing in this class sets it back to true.
        networkViewModel.networkState.value = false
    }

    /**
     * The last call wins, and leftButton keeps that value for later reads.
     */
    fun setLeftButton(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        this.leftButton = leftButton
    }

    /** Back on a bottom tab's screen leaves the app. */
    fun onBottomTabBack() {
        // finish ends the activity outright instead of popping fragments.
        finish()
    }
}
