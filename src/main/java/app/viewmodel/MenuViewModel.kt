/*
 * Holds two menu results as LiveData: MenuPrimaryMenuFetch fills primaryMenu and
 * MenuSecondaryMenuFetch fills secondaryMenu, each with the Resource from safeApiCall.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.MenuRepository
import app.syteno.android.network.models.customMenu.CustomMenu
import resource.Resource

class MenuViewModel(val repository: MenuRepository):ViewModel() {
    val primaryMenu: MutableLiveData<Resource<CustomMenu>> = MutableLiveData()
    val secondaryMenu: MutableLiveData<Resource<CustomMenu>> = MutableLiveData()
}
