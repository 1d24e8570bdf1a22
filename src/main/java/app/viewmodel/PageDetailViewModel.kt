/*
 * Exposes page and post detail LiveData plus a paged stream built from PageDetailPagingSource, ten
 * items per page, with no placeholders.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import resource.Resource
import app.paging.PageDetailPagingSource
import app.repository.DetailsRepository
import app.syteno.android.network.models.pageDetailResponse.PageDetailResponse
import app.syteno.android.network.models.postDetailResponse.PostDetailResponse
import app.syteno.android.network.models.postDetailResponse.PostDetailResponseItem
import java.util.HashMap

class PageDetailViewModel(
    val repository: DetailsRepository
) : ViewModel() {
    private var currentPage = 0
    private var postId: String = ""
    private var params: HashMap<String, Any> = HashMap()
    private val extraParams: HashMap<String, Any> = HashMap()
    private var isFirstLoad = true
    val pageDetail: MutableLiveData<Resource<PageDetailResponse>> = MutableLiveData()
    val postDetail: MutableLiveData<Resource<PostDetailResponse>> = MutableLiveData()
    val postDetailItem: MutableLiveData<Resource<PostDetailResponseItem?>> = MutableLiveData()
    /**
     * The factory runs for each new paging source, such as after invalidation, and reads postId,
     * params, currentPage and isFirstLoad as they are then; cachedIn keeps loaded pages in
     * viewModelScope, so a collector that resubscribes gets them without reloading until the
     * ViewModel is cleared.
     */
    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    val pageDetailData = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10, enablePlaceholders = false),
        pagingSourceFactory = {
            PageDetailPagingSource(repository, postId, params, currentPage, isFirstLoad)
        },
        remoteMediator = null,

        ).flow.cachedIn(viewModelScope)

}
