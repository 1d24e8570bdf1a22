/*
 * Exposes rating and submit-review results as LiveData, plus a paged reviews flow built on
 * ReviewsPagingSource over the repository.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.tortavo.ReviewsPagingSource
import app.repository.ReviewsRepository
import app.syteno.android.network.models.reviewRating.ReviewRatingData
import app.syteno.android.network.models.submitReview.SubmitReviewData
import resource.Resource

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {

    val ratingState = MutableLiveData<Resource<ReviewRatingData?>>()
    val submitReviewState = MutableLiveData<Resource<SubmitReviewData?>>()
    var sortKey: String = ""
    var filters: HashMap<String, Any> = hashMapOf()

    /**
     * Loads pages of 10 and caches the flow in viewModelScope. Each new paging source reads
     * sortKey and filters as they are when it is created, so changing them takes effect only after
     * the source is invalidated or refreshed.
     */
    val reviewsFlow = Pager(PagingConfig(pageSize = 10)) {
        ReviewsPagingSource(repository, sortKey, filters)
    }.flow.cachedIn(viewModelScope)
}
