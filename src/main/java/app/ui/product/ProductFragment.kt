/*
 * Shows a product's images in a horizontal list: BaseFragment creates the view model and
 * repository, the view observes productLiveData, and a coroutine started afterwards runs
 * ProductDetailsCoroutine with the id from the arguments.
 */
package app.ui.product

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.repository.ProductDetailsRepository
import app.syteno.android.network.ApiData
import app.viewmodel.ProductDetailsCoroutine
import app.viewmodel.ProductDetailsViewModel
import base.BaseFragment
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewRootBinding
import config.AppConfig
import kotlinx.coroutines.launch
import network.ApiService
import resource.Resource

/** The product screen: the product's images, fetched by id. */
class ProductFragment : BaseFragment<ProductDetailsViewModel, ViewRootBinding<RecyclerView>, ProductDetailsRepository>() {
    /** The position of the image last tapped. */
    var selectedImage = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(RecyclerView(requireContext()))

    override fun getViewModelClass() = ProductDetailsViewModel::class.java

    override fun createRepository() = ProductDetailsRepository(ApiService.create(AppConfig.baseUrl))

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.view.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Observing starts before the fetch is launched; only a success replaces the adapter, so
        // after an error the images already shown stay.
        viewModel.productLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.ResourceSuccess) {
                // A product without images yields an empty list.
                val images = ArrayList(result.data.images.orEmpty())
                binding.view.adapter = ProductImagesAdapter(requireContext(), images, ApiData.getDefaultData(requireContext())) { position, _ ->
                    selectedImage = position
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // requireArguments throws IllegalStateException when the fragment has no arguments,
            // which forProduct rules out; a missing id key falls back to the given default.
            ProductDetailsCoroutine(viewModel, requireArguments().getString(PRODUCT_ID, "")).execute()
        }
    }

    companion object {
        const val PRODUCT_ID = "product_id"

        /**
         * Opening the screen through this puts PRODUCT_ID in the arguments.
         */
        fun forProduct(id: String) = ProductFragment().apply { arguments = bundleOf(PRODUCT_ID to id) }
    }
}
