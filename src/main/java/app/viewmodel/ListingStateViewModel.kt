/*
 * Serves listing results as cached paged data, ten per page, from sources built with the current
 * query and filters.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.tortavo.ListingPagingSource
import app.repository.ListingRepository

class ListingStateViewModel(val repository: ListingRepository): ViewModel() {

    var query = ""
    var filters = HashMap<String, Any?>()

    /**
     * New query or filters values apply only when the pager builds its next source.
     */
    val state = Pager(config = PagingConfig(pageSize = 10
    ),pagingSourceFactory = {
        ListingPagingSource(repository, query, filters)
    }).flow.cachedIn(viewModelScope)

}
