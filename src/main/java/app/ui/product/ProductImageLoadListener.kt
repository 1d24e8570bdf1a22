/*
 * Coil listener for one product image row: when the load ends it stops and hides the row's
 * shimmer, and on failure it also loads the placeholder.
 */
package app.ui.product

import android.view.View

import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ProductImageLoadListener(
    private val holder: ProductImagesAdapter.ProductImageViewHolder,
    private val placeholder: Int
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        with(holder) {
            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
            // Replaces the failed image so the row does not stay blank.
            binding.ivProduct.load(placeholder)
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        with(holder) {
            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
        }
    }
}
