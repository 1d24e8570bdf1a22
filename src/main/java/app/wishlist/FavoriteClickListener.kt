/*
 * Click handler for a product's heart. In the fragment's view scope it sends an add request for
 * the item, and the request's callback turns the heart red only when the add succeeded. It then
 * saves the view model's current wish-list result as the stored wish list, but only if that result
 * is a success.
 */
package app.wishlist

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.syteno.android.R
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.wishlist.AddWishList
import app.viewmodel.wishListCall
import kotlinx.coroutines.launch
import resource.Resource

/** Adds the product to the user's wish list; once added, the stored list follows and the heart turns red. */
class FavoriteClickListener(
    private val fragment: ProductListFragment,
    private val item: Value,
    private val heart: ImageView
) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.wishListViewModel
        // The coroutine belongs to the fragment's view lifecycle, so it is cancelled when the view
        // is destroyed. wishListViewModel must already be set, which happens in onViewCreated.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.wishListCall("wishlist", AddWishList(product_id = item.id), fragment.token()) { added ->
                if (added) heart.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_heart_red))
            }
            (viewModel.wishListResult.value as? Resource.ResourceSuccess)?.let {
                @Suppress("UNCHECKED_CAST")
                ApiData.saveWishList(fragment.requireContext(), it.data as ArrayList<Value>)
            }
        }
    }
}
