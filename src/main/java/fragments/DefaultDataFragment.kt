/*
 * Steps through the stored monetization entries one at a time through ItemsController and reloads
 * data once connectivity returns. The stored entries and default data are read from ApiData on the
 * device.
 */
package fragments

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.repository.DefaultErrorRepository
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.defaultData.AppMonetizationDataItem
import app.syteno.android.network.models.defaultData.DefaultData
import app.viewmodel.DefaultErrorDashboardFetch
import app.viewmodel.DefaultErrorViewModel
import app.wishlist.DefaultDataLauncherAction
import app.wishlist.ItemsController
import base.BaseFragment
import bindings.FragmentDefaultDataBinding
import config.AppConfig
import kotlinx.coroutines.launch
import network.ApiService
import java.util.Locale

/**
 * The default-error screen, shown when there is no network: it steps through the stored
 * monetization items and, when the network is back, saves the dashboard and refreshes home.
 */
class DefaultDataFragment : BaseFragment<DefaultErrorViewModel, FragmentDefaultDataBinding, DefaultErrorRepository>(),
    ItemsController {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDefaultDataBinding.inflate(inflater, container, false)

    override fun getViewModelClass() = DefaultErrorViewModel::class.java

    override fun createRepository() = DefaultErrorRepository(ApiService.create(AppConfig.baseUrl))

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any entry is shown, turning on the base fragment's network monitoring flag
        // for this screen.
        monitoringNetwork = true
        val items = ApiData.getAppMonetizationData(requireContext())
        // With no stored entries, whether null or empty, nothing is shown here; otherwise display
        // starts at index 0.
        if (!items.isNullOrEmpty()) showMonetizationItem(0, items, ApiData.getDefaultData(requireContext()))
    }

    /**
     * index must lie within items, or indexing throws. The label joins ad type and unit id with a
     * space, so banner and u1 give "banner u1".
     */
    override fun showMonetizationItem(index: Int, items: List<AppMonetizationDataItem>, data: DefaultData) {
        binding.item.visibility = View.VISIBLE
        binding.item.text = "${items[index].ad_type} ${items[index].ad_unit_id}"
        binding.item.setOnClickListener { DefaultDataLauncherAction(index, data, this, items).invoke() }
    }

    override fun onMonetizationFinished(data: DefaultData) {
        binding.item.visibility = View.GONE
    }

    override fun onNetworkConnected() {
        lifecycleScope.launch {
            // Runs in the fragment's own lifecycle scope with the device language code, such as
            // en. Home is refreshed after this call, and requireActivity throws if the fragment is
            // no longer attached by then.
            DefaultErrorDashboardFetch(viewModel, Locale.getDefault().language)
            refreshHome(requireActivity())
        }
    }
}
