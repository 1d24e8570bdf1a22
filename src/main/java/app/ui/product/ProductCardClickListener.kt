/*
 * Click handler for a product list row that asks the owning ProductListFragment to open the
 * product screen for the row's product id.
 */
package app.ui.product

import android.view.View
import app.syteno.android.network.models.asyncDashboard.Value
import app.wishlist.ProductListFragment

/** Opens the product screen of the tapped row's product; [source] tells which list the row is in. */
class ProductCardClickListener(
    val source: Int,
    private val fragment: ProductListFragment,
    private val item: Value
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigateTo(ProductFragment.forProduct(item.id.toString()))
    }
}
