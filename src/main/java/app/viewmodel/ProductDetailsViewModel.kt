/*
 * Holds the product screen's server results as LiveData, each carrying a success or error Resource
 * for the views that observe it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ProductDetailsRepository
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.rewards.RewardsData
import app.syteno.android.network.models.submitReview.SubmitReviewData
import app.syteno.android.network.models.userProfile.UserProfileData
import resource.Resource

class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel() {
    /**
     * ProductFragment observes this one to fill its image list.
     */
    val productLiveData = MutableLiveData<Resource<Value>>()
    val pointsLiveData = MutableLiveData<Resource<RewardsData>>()
    val reviewsLiveData = MutableLiveData<Resource<List<SubmitReviewData>>>()
    /**
     * Variations and related products are both lists of the same product type.
     */
    val productVariations = MutableLiveData<Resource<List<Value>>>()
    val relatedProducts = MutableLiveData<Resource<List<Value>>>()
    val userProfile = MutableLiveData<Resource<UserProfileData>>()
    /** The wish list's product ids after an update. */
    val state = MutableLiveData<Resource<ArrayList<String>>>()
}
