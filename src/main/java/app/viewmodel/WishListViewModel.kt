/*
 * Holds the result of wish-list adds for the screen to observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ProductListRepository
import resource.Resource

class WishListViewModel(val repository: ProductListRepository) : ViewModel() {
    /** The wish list's product ids after an add. */
    val wishListResult = MutableLiveData<Resource<ArrayList<String>>>()
}
