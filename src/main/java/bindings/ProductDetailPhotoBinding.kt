/*
 * View binding for the product_detail_photo layout, holding a shimmer container, the container
 * layout and the product image, all found once at construction.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.viewbinding.ViewBinding
import app.syteno.android.R

class ProductDetailPhotoBinding(private val rootView: View) : ViewBinding {
    /**
     * ShimmerFrameLayout from the Facebook Shimmer library, which animates a loading sheen over
     * its children.
     */
    val shimmerViewContainer: ShimmerFrameLayout = rootView.findViewById(R.id.shimmer_view_container)
    val clContainer: ConstraintLayout = rootView.findViewById(R.id.cl_container)
    val ivProduct: ImageView = rootView.findViewById(R.id.iv_product)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ProductDetailPhotoBinding(inflater.inflate(R.layout.product_detail_photo, parent, attach))
    }
}
