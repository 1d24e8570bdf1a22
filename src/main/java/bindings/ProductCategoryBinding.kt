/*
 * View binding for the product_category layout. The image, the card, two category texts, a compose
 * background view and the container are all looked up once in the constructor, so later access
 * does no search. Each id must exist in the layout, or construction throws a NullPointerException
 * on the non-null property.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.appmysite.baselibrary.composeview.AMSComposeView
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBinding
import app.syteno.android.R

class ProductCategoryBinding(private val rootView: View) : ViewBinding {
    val ivProduct: ImageView = rootView.findViewById(R.id.iv_product)
    val cvImage: MaterialCardView = rootView.findViewById(R.id.cv_image)
    val tvCategory1: TextView = rootView.findViewById(R.id.tv_category1)
    val tvCategory2: TextView = rootView.findViewById(R.id.tv_category2)
    /**
     * Draws a background brush that is set through loadAMSCompose.
     */
    val acvCategoryBg: AMSComposeView = rootView.findViewById(R.id.acv_category_bg)
    val clContainer: ConstraintLayout = rootView.findViewById(R.id.cl_container)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ProductCategoryBinding(inflater.inflate(R.layout.product_category, parent, attach))
    }
}
