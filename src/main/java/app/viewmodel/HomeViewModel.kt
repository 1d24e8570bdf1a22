/*
 * Holds the home repository and four LiveData channels. The wish-list coroutine classes read
 * homeRepository and write their results into wishListLiveData or removeWishListLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.HomeRepository
import app.syteno.android.network.models.asyncDashboard.DashboardData
import app.syteno.android.network.models.userProfile.UserProfileData
import resource.Resource

class HomeViewModel(val homeRepository: HomeRepository) : ViewModel() {
    val dashboardLiveData = MutableLiveData<Resource<DashboardData>>()
    val userProfileLiveData = MutableLiveData<Resource<UserProfileData>>()
    val wishListLiveData = MutableLiveData<Resource<ArrayList<String>>>()
    val removeWishListLiveData = MutableLiveData<Resource<ArrayList<String>>>()
}
