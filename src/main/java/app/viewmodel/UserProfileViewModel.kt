/*
 * Holds an AddressRepository and a userProfileState LiveData of Resource-wrapped profile data;
 * nothing in this class writes to it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AddressRepository
import app.syteno.android.network.models.userProfile.UserProfileData
import resource.Resource

class UserProfileViewModel(val repository: AddressRepository) : ViewModel() {

    val userProfileState = MutableLiveData<Resource<UserProfileData>>()

}
