/*
 * Holds a single untyped itemsState LiveData, whose observers must cast the value themselves.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PlaceholderViewModel : ViewModel() {

    val itemsState = MutableLiveData<Any>()
}
