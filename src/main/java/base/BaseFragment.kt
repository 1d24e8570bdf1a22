/*
 * Base for screens that build their own view binding and ViewModel and are usually hosted by
 * HomeActivity. onCreate registers a BackNavigationCallback tied to this fragment and opens the
 * database and posts cache. onCreateView then asks the subclass for the binding, repository and
 * Application, and gets the ViewModel through ViewModelFactory, so binding and viewModel can be
 * used only from onCreateView on. In a HomeActivity, onViewCreated forwards the activity-wide
 * network state to the connect and disconnect hooks while monitoringNetwork is true. The
 * navigation and title-bar helpers cast the host to HomeActivity.
 */
package base

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.syteno.android.base.AppDatabase
import app.syteno.android.network.ApiData
import app.syteno.android.ui.activities.HomeActivity
import collection.ListUtils
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConfig
import debug.DebugLog
import fragments.DefaultDataFragment
import network.PostsCache
import utils.AppUtils
import viewmodels.NetworkViewModel

/**
 * VM is built by ViewModelFactory from the R that createRepository returns, and B is whatever
 * createBinding inflates.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    /**
     * Comes from a provider scoped to this fragment, so a view rebuilt from the back stack gets
     * the same instance back.
     */
    lateinit var viewModel: VM

    lateinit var database: AppDatabase

    lateinit var postsCache: PostsCache

    /**
     * Off by default, so onNetworkConnected and onNetworkDisconnected run only after a subclass
     * sets this to true.
     */
    var monitoringNetwork: Boolean = false

    val deferred = ListUtils()

    /**
     * Creates the view binding for this fragment.
     *
     * @param inflater The [LayoutInflater] used to inflate the view.
     * @param container The parent [ViewGroup] to which the view will be attached.
     * @return The inflated binding.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Returns the class of the ViewModel to create.
     *
     * @return The ViewModel class.
     */
    abstract fun getViewModelClass(): Class<VM>

    abstract fun createRepository(): R

    abstract fun provideApplication(): Application

    /**
     * Called when the network becomes available while monitoring is on.
     *
     * Subclasses should override this method to perform any actions when the network becomes available.
     */
    open fun onNetworkConnected() {}

    /**
     * Called when the network becomes unavailable while monitoring is on.
     *
     * Subclasses should override this method to perform any actions when the network becomes unavailable.
     */
    open fun onNetworkDisconnected() {}

    /**
     * Hook for subclasses; empty by default.
     */
    open fun onNavigationFinished() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = BackNavigationCallback(arguments, this)
        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed on destroy. The dispatcher tries the callback added last first,
        // so the newest fragment handles back.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)

        // requireContext is safe to call here because onCreate runs after attach.
        database = AppDatabase.getDBInstance(requireContext())
        postsCache = PostsCache(requireContext())

    }

    /**
     * Final so that subclasses take part only through createBinding, createRepository,
     * provideApplication and getViewModelClass.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)

        val repository = createRepository()
        val application = provideApplication()
        val factory = ViewModelFactory(repository, application)
        val provider = ViewModelProvider(this, factory)
        val viewModelClass = getViewModelClass()
        viewModel = provider.get(viewModelClass)

        return binding.root
    }

    final override fun onDestroy() {
        super.onDestroy()
        DebugLog.log(javaClass.name,"DESTROYED")
    }

    final override fun onDetach() {
        super.onDetach()
        DebugLog.log(javaClass.name,"DETACHED")
    }

    override fun onPause() {
        super.onPause()
        AppUtils.currentScreen = ""
        DebugLog.log(javaClass.name,"PAUSED")
    }

    /**
     * currentScreen holds this class name while the fragment is resumed and is overwritten in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.currentScreen = javaClass.name
        DebugLog.log(javaClass.name,"RESUMED")
    }

    override fun onStart() {
        super.onStart()
        DebugLog.log(javaClass.name,"STARTED")
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log(javaClass.name,"STOPPED")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.log(javaClass.name,"VIEW CREATED")
        if (isAdded && requireActivity() is HomeActivity) {
            // Scoped to the activity, so every fragment observes one shared NetworkViewModel.
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
            // a value already held is delivered once the view starts.
            ViewModelProvider(requireActivity()).get(
                NetworkViewModel::class.java
            ).networkState.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(value: Boolean?) {
                    // A null state is ignored, so neither hook runs.
                    val isConnected = value ?: return
                    // With monitoring on, true calls onNetworkConnected and false calls
                    // onNetworkDisconnected; with monitoring off, neither runs.
                    if (isConnected && isAdded && monitoringNetwork) {
                        DebugLog.log("Base Library", "------- Network monitor")
                        onNetworkConnected()
                    } else if (isAdded && monitoringNetwork) {
                        onNetworkDisconnected()
                    }
                }
            })
            // Queued on the view, so the hook runs after onViewCreated returns. The back callback
            // calls it again after each back press it handles.
            view.post(Runnable { onNavigationFinished() })
        }
    }


    /**
     * Outside HomeActivity, or once detached, this does nothing.
     */
    fun removeFragment() {
        if (isAdded && requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeFragment(this)
        }
    }

    fun refreshHome(context: Context) {
        if (isAdded && context is HomeActivity) {
            context.refresh()
        }
    }

    /**
     * Outside HomeActivity the cast throws, and the exception is only printed.
     */
    fun navigateTo(fragment: BaseFragment<*, *, *>) {
        try {
            if (isAdded)
                (requireActivity() as HomeActivity).loadFragment(fragment, true)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun getDrawableById(id: Int): Drawable {
        return resources.getDrawable(id)
    }

    /**
     * Returns whether the network is up. When it is down and the host is HomeActivity outside demo
     * mode, it also opens DefaultDataFragment and calls onNoNetwork. It returns false even in demo
     * mode.
     */
    fun checkNetworkOrShowError(context: Context, fragment: BaseFragment<*, *, *>): Boolean {

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        ApiData.instance!!
        val networkAvailable: Boolean = AppUtils.isNetworkAvailable(context)
        if (!networkAvailable) {
            if (requireActivity() is HomeActivity) {
                if(!AppConfig.isDemoMode) {
                    (requireActivity() as HomeActivity).loadFragment(
                        DefaultDataFragment(),
                        true
                    )
                    (requireActivity() as HomeActivity).onNoNetwork()
                }
            }
            return false
        }
        return true
    }


    /**
     * Offline in demo mode, checkNetworkOrShowError returns false without navigating, and this
     * then returns true.
     */
    fun isNetworkAvailableOrDemo(context: Context, fragment: BaseFragment<*, *, *>): Boolean {
        val networkAvailable: Boolean = checkNetworkOrShowError(context,fragment)
        if (networkAvailable || AppConfig.isDemoMode) return true
        return false
    }


    /**
     * A host that is not HomeActivity makes the cast throw, and the exception is only printed.
     */
    fun setLeftButton(leftButton: AMSTitleBar.LeftButton,fragment: Fragment){
        try {
            if(isAdded) {
                (requireActivity() as HomeActivity).setLeftButton(
                    leftButton,
                    fragment
                )
            }
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
