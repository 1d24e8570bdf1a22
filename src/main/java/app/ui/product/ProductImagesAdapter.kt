/*
 * Shows a product's detail-page images as RecyclerView rows. Each bind starts a shimmer, sizes the
 * image by the theme's ratio setting, picks its scale type and loads the image with Coil. A
 * ProductImageLoadListener tied to the holder stops the shimmer when a remote load ends. Tapping
 * an image reports its position and the whole list to onImageClicked.
 */
package app.ui.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.syteno.android.network.models.asyncDashboard.Image
import app.syteno.android.network.models.defaultData.DefaultData

import bindings.ProductDetailPhotoBinding

import coil.load

import theme.placeholder

class ProductImagesAdapter(
    private val context: Context,
    private var images: ArrayList<Image>,
    private val defaultData: DefaultData,
    private val onImageClicked: (selectedPosition: Int, images: ArrayList<Image>) -> Unit
) : RecyclerView.Adapter<ProductImagesAdapter.ProductImageViewHolder>() {

    class ProductImageViewHolder(val binding: ProductDetailPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(bindingHolder: ProductImageViewHolder, position: Int) {
        val image = images[position]

        with(bindingHolder.binding) {
            shimmerViewContainer.visibility = View.VISIBLE
            shimmerViewContainer.startShimmer()
            // The row layout's constraints are copied, the ratio is changed, then the result is
            // applied back; setDimensionRatio alone has no effect until applyTo runs.
            val constraintSet = ConstraintSet()
            constraintSet.clone(clContainer)

            // A missing or empty ratio falls back to "1:1"; any other string, e.g. "4:3", is
            // passed to the constraint as given.
            if (defaultData.theme?.app_settings?.product_settings?.image_ratio_on_detail_page == null) {
                constraintSet.setDimensionRatio(ivProduct.id, "1:1")
            } else {
                defaultData.theme?.app_settings?.product_settings?.image_ratio_on_detail_page?.let { it ->
                    if (it.isNotEmpty()) {
                        constraintSet.setDimensionRatio(ivProduct.id, it)
                    } else {
                        constraintSet.setDimensionRatio(ivProduct.id, "1:1")
                    }
                }
            }
            constraintSet.applyTo(clContainer)

            // The setting is compared after toInt: 1 gives CENTER_CROP, while 0, any other number
            // or a missing value gives FIT_CENTER.
            if (defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page == null) {
                ivProduct.scaleType = ImageView.ScaleType.FIT_CENTER

            } else {
                defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page?.let { it ->
                    when (it.toInt() == 1) {
                        true -> {
                            ivProduct.scaleType = ImageView.ScaleType.CENTER_CROP
                        }

                        else -> {
                            ivProduct.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                    }
                }
            }

            // The same theme placeholder serves for an empty src, while the remote image loads,
            // and after a failed load.
            val placeholder = placeholder();
            if (image.src.isEmpty()) {
                ivProduct.load(placeholder)
            } else {
                // Only this branch attaches the listener that stops the shimmer.
                ivProduct.load(image.src) {
                    placeholder(placeholder)
                    listener(ProductImageLoadListener(bindingHolder, placeholder))
                }
            }
            ivProduct.setOnClickListener {
                // position is the value captured at bind time, not re-read when tapped.
                onImageClicked(position, images)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProductDetailPhotoBinding.inflate(inflater, parent, false)
        return ProductImageViewHolder(binding)
    }

}
