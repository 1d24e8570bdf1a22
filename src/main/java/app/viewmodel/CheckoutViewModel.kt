package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import callbacks.PostComposeCallback as CheckoutListener
import app.tortavo.PostComposePagingSource
import app.tortavo.PostPagingSource
import app.repository.PostListRepository

class CheckoutViewModel(val repository: PostListRepository) : ViewModel() {

    var sortKey: String = ""
    var filters: HashMap<String, Any> = hashMapOf()
    /**
     * Must be set before composePostsFlow is first collected, or the source factory throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: CheckoutListener
    var enabled: Boolean = true
    var options: HashMap<String, Any> = hashMapOf()

    private val postsFlow = Pager(PagingConfig(pageSize = 10)) {
        PostPagingSource(repository, sortKey, filters)
    }.flow.cachedIn(viewModelScope)

    /**
     * sortKey, filters, enabled and options are read only when a new source is built, so changes
     * apply on the next refresh.
     */
    val composePostsFlow = Pager(PagingConfig(pageSize = 10)) {
        PostComposePagingSource(repository, sortKey, filters, listener, enabled, options)
    }.flow.cachedIn(viewModelScope)

    private val listenerPostsFlow = Pager(PagingConfig(pageSize = 10)) {
        PostComposePagingSource(repository, sortKey, filters, listener, enabled, options)
    }.flow.cachedIn(viewModelScope)
}
