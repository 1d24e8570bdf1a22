/*
 * Holds the rewards repository and LiveData for rewards and reward discounts.
 * RewardsPointsAndRewardsCoroutine reads rewardsRepository and writes its result into
 * rewardsLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.RewardsRepository
import app.syteno.android.network.models.rewards.RewardDiscountModel
import app.syteno.android.network.models.rewards.RewardsData
import resource.Resource

class RewardsViewModel(val rewardsRepository: RewardsRepository) : ViewModel() {
    val rewardsLiveData = MutableLiveData<Resource<RewardsData>>()
    val rewardDiscountsLiveData = MutableLiveData<Resource<List<RewardDiscountModel>>>()
}
