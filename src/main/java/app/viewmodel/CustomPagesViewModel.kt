/*
 * Serves custom pages as cached paged data, ten per page, from a paging source built with the
 * repository, query, params, listener and extras held here.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.tortavo.CustomPagesPagingSource
import app.repository.CustomPagesRepository
import app.syteno.android.network.models.customApi.pages.CustomPageList
import app.syteno.android.network.models.pagesData.PagesData
import resource.Resource

class CustomPagesViewModel(val repository: CustomPagesRepository): ViewModel() {

    lateinit var listener: PagesListener
    val pageListLiveData: MutableLiveData<Resource<CustomPageList>> = MutableLiveData()
    val pagesLiveData: MutableLiveData<Resource<PagesData>> = MutableLiveData()

    var query = ""
    val params = HashMap<String, Any?>()
    var extras = HashMap<String, Any?>()

    /**
     * Listener must be assigned before state is first collected, or the lateinit read throws;
     * query and extras are read again for each new source, so reassigning them applies on the next
     * refresh.
     */
    val state = Pager(config = PagingConfig(pageSize = 10
    ),pagingSourceFactory = {
        CustomPagesPagingSource(repository, query, params, listener, extras)
    }).flow.cachedIn(viewModelScope)

}
