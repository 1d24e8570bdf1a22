/*
 * Holds blog and custom category results as LiveData for screens to observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CategoryRepository
import app.syteno.android.network.models.blogCategories.BlogCategoriesItem
import app.syteno.android.network.models.productCategory.Children
import resource.Resource

/**
 * Filled by BlogCategoriesCoroutine and CustomCategoriesCoroutine.
 */
class CategoryViewModel(val repository: CategoryRepository) : ViewModel() {
    /**
     * Each holds the latest Resource, success or error, and stays unset until its coroutine runs.
     */
    val blogCategories: MutableLiveData<Resource<ArrayList<BlogCategoriesItem>>> = MutableLiveData()
    val customCategories: MutableLiveData<Resource<ArrayList<Children>>> = MutableLiveData()
}
