/*
 * Serves admin-logout entries as cached paged data, ten per page, from a paging source built with
 * the repository, userToken and listener.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.tortavo.AdminLogoutPagingSource
import app.repository.MyAppsRepository
import app.syteno.android.network.models.adminLogout.EmptyClass
import resource.Resource

class AdminLogoutViewModel(val repository: MyAppsRepository): ViewModel() {

    lateinit var listener: AdminLogoutListener
    var userToken = ""

    val logoutLiveData: MutableLiveData<Resource<EmptyClass>> = MutableLiveData()

    /**
     * The factory reads userToken and listener each time it builds a source, so set both before
     * state is collected; an unset listener throws.
     */
    val state = Pager(config = PagingConfig(pageSize = 10

    ),pagingSourceFactory = {
        AdminLogoutPagingSource(repository, userToken, listener)
    }).flow.cachedIn(viewModelScope)


}
