/*
 * Builds post paging flows whose sources read this view model's mutable settings; each flow is
 * cached in viewModelScope, so loaded pages survive recollection until the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import callbacks.PostComposeCallback
import app.tortavo.PostComposePagingSource
import app.tortavo.PostPagingSource
import app.repository.PostListRepository

class PostListViewModel(val repository: PostListRepository) : ViewModel() {

    /**
     * Read by each new paging source, so set it before the first collection.
     */
    var apiUrl: String = ""
    var queryMap: HashMap<String, Any> = hashMapOf()
    /**
     * Must be set before composePostsFlow is first collected, or the source factory throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: PostComposeCallback
    var showExcerpt: Boolean = true
    var offlineMap: HashMap<String, Any> = hashMapOf()

    /**
     * pageSize 10 also sets the initial load, which PagingConfig defaults to three times the page
     * size.
     */
    private val postsFlow = Pager(PagingConfig(pageSize = 10)) {
        PostPagingSource(repository, apiUrl, queryMap)
    }.flow.cachedIn(viewModelScope)

    /**
     * apiUrl, queryMap, showExcerpt and offlineMap are read only when a new source is built, so changes
     * apply on the next refresh.
     */
    val composePostsFlow = Pager(PagingConfig(pageSize = 10)) {
        PostComposePagingSource(repository, apiUrl, queryMap, listener, showExcerpt, offlineMap)
    }.flow.cachedIn(viewModelScope)

    /**
     * Built the same way as composePostsFlow, with its own cache and sources.
     */
    private val listenerPostsFlow = Pager(PagingConfig(pageSize = 10)) {
        PostComposePagingSource(repository, apiUrl, queryMap, listener, showExcerpt, offlineMap)
    }.flow.cachedIn(viewModelScope)
}
