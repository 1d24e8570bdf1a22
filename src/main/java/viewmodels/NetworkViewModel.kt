/*
 * Reports connectivity changes as LiveData while the view model lives. Registering in init and
 * unregistering in onCleared keep the callback's lifetime equal to the view model's. networkState
 * stays null until the first callback.
 */
package viewmodels

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The activity's network state, fed by the system's default-network callback: true when a network comes, false when it goes. */
class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    val networkState = MutableLiveData<Boolean?>()

    private val connectivity = application.getSystemService(ConnectivityManager::class.java)

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Callbacks arrive on a ConnectivityManager thread, so postValue hands the value over to
        // the main thread.
        override fun onAvailable(network: Network) = networkState.postValue(true)
        override fun onLost(network: Network) = networkState.postValue(false)
    }

    init {
        connectivity.registerDefaultNetworkCallback(callback)
    }

    override fun onCleared() {
        connectivity.unregisterNetworkCallback(callback)
    }
}
