/*
 * Holds list-screen state as LiveData for a page-item list, a labelled list and a three-part
 * message.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.PageItem

class ListViewModel : ViewModel() {

    val listState = MutableLiveData<List<PageItem>>()
    val pairState = MutableLiveData<Pair<String, List<PageItem>>>()
    val messageState = MutableLiveData<Triple<String, String, Boolean>>()
    /**
     * items and selectedItems are plain lists, so changing them notifies no observer.
     */
    val items = mutableListOf<PageItem>()
    val selectedItems = mutableListOf<PageItem>()
}
