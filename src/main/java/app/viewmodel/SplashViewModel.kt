/*
 * Holds the splash screen's fetched results as LiveData, each set by one of the splash fetch
 * functions with the Resource returned by safeApiCall.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.SplashRepository
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.initData.InitData
import app.syteno.android.network.models.settings.SettingsData
import resource.Resource

/**
 * The context is the Application, so keeping it does not tie this view model to an activity.
 */
class SplashViewModel(
    val repository: SplashRepository,
    val context: Application,
) : AndroidViewModel(context) {

    /**
     * Filled by SplashDefaultDataV2Fetch.
     */
    val defaultData: MutableLiveData<Resource<DefaultData>> = MutableLiveData()
    val defaultDataV2: MutableLiveData<Resource<DefaultData>> = MutableLiveData()
    val settings: MutableLiveData<Resource<SettingsData>> = MutableLiveData()
    /**
     * Filled by SplashInitDataFetch.
     */
    val initData: MutableLiveData<Resource<InitData>> = MutableLiveData()
}
