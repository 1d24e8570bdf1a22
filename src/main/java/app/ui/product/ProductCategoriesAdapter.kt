/*
 * Binds product categories into RecyclerView rows whose layout and colours follow one shared
 * Style. The style's product_categories_type picks the look: 1 shows the category image, with the
 * name in tvCategory2 when enabled, and 2 hides the image and shows the name in tvCategory1. Text
 * colours, backgrounds and corner radius all come from the style through the theme helpers. A tap
 * passes the category's id and name to onCategorySelected. Every row reads the same style, so rows
 * differ only in their category's image and name.
 */
package app.ui.product

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import bindings.BindingAdapters
import androidx.recyclerview.widget.RecyclerView

import app.syteno.android.network.models.asyncDashboard.Style
import app.syteno.android.network.models.asyncDashboard.Value

import bindings.ProductCategoryBinding

import theme.bgColorTheme
import theme.getThemeBrush
import theme.getThemeColor
import theme.elementColor
import theme.solidBgColorDefault
import theme.solidTextColorDefault
import theme.textColorTheme
import theme.textFontColorDefault

import utils.PluginFactory
import utils.PluginFactory.toCssColor
import app.wishlist.TextViewSetter

class ProductCategoriesAdapter(
    private val context: Context,
    private val categories: ArrayList<Value>,
    val style: Style,
    private val onCategorySelected: (categoryId: String, categoryName: String) -> Unit
) :
    RecyclerView.Adapter<ProductCategoriesAdapter.ProductCategoryViewHolder>() {

    class ProductCategoryViewHolder(val binding: ProductCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(bindingHolder: ProductCategoryViewHolder, position: Int) {
        val productCategory = categories[position]

        with(bindingHolder.binding) {

            // Only types 1 and 2 are handled here; any other value sets no image, name visibility
            // or text colour, so those views keep what they already had.
            when (style.product_categories_type) {
                1 -> {
                    // A null image src is passed as an empty string.
                    BindingAdapters.loadImage(ivProduct, productCategory.image?.src ?: "")
                    // Type 1 draws no outline around the image card.
                    cvImage.strokeWidth = ZERO
                    // Only a true result shows tvCategory2; false or anything else hides both
                    // names, and tvCategory1 is hidden in both branches.
                    when (BindingAdapters.unbox(style.show_product_category_name)) {
                        true -> {
                            tvCategory1.visibility = View.GONE
                            tvCategory2.visibility = View.VISIBLE
                        }

                        else -> {
                            tvCategory1.visibility = View.GONE
                            tvCategory2.visibility = View.GONE
                        }
                    }
                    // elementColor gets the theme, its default, the first colour of the object form
                    // and the plain colour string. Only index ZERO of colors is used, so a
                    // gradient gives one flat colour.
                    tvCategory1.setTextColor(
                        elementColor(
                            textColorTheme, textFontColorDefault,
                            style.categories_text_font_color_object?.app_data.toCssColor()?.colors?.get(ZERO),
                            style.categories_text_font_color
                        ).toArgb()
                    )
                    // Both views get the same colour, so whichever one is visible matches the
                    // style.
                    tvCategory2.setTextColor(
                        elementColor(
                            textColorTheme, textFontColorDefault,
                            style.categories_text_font_color_object?.app_data.toCssColor()?.colors?.get(ZERO),
                            style.categories_text_font_color
                        ).toArgb()
                    )
                }

                // Type 2 is text only: the image is hidden and the name goes in tvCategory1.
                2 -> {
                    ivProduct.isVisible = false
                    tvCategory1.isVisible = true
                    tvCategory2.isVisible = false;
                    // Type 2 uses the solid text colour fields and solidTextColorDefault instead
                    // of the font colour fields used by type 1.
                    tvCategory1.setTextColor(
                        elementColor(
                            textColorTheme, solidTextColorDefault,
                            style.categories_solid_text_color_object?.app_data.toCssColor()?.colors?.get(ZERO),
                            style.categories_solid_text_color
                        ).toArgb()
                    )
                    tvCategory2.setTextColor(
                        elementColor(
                            textColorTheme, solidTextColorDefault,
                            style.categories_solid_text_color_object?.app_data.toCssColor()?.colors?.get(ZERO),
                            style.categories_solid_text_color
                        ).toArgb()
                    )
                }
            }

            // The name is decoded from HTML first, so entities such as "&amp;" show as "&". Both
            // name views get it, whichever one is visible. A null name gives an empty label.
            PluginFactory.parseHtmlString(Html.fromHtml(productCategory.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString(),TextViewSetter(bindingHolder.binding.tvCategory1))
            PluginFactory.parseHtmlString(Html.fromHtml(productCategory.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString(),TextViewSetter(bindingHolder.binding.tvCategory2))

            // Only rows of a type other than 1 with 1 to 4 columns get a background here; all
            // others keep whatever the card already has.
            if (style.product_categories_type != 1) {
                if ((style.product_categories_columns == 1) || (style.product_categories_columns == 2) || (style.product_categories_columns == 3) || (style.product_categories_columns == 4)) {
                    // A null app_data object means only the plain colour string is used; a null or
                    // empty string leaves the card colour unchanged.
                    when (style.categories_solid_bg_color_object?.app_data == null) {
                        true -> {
                            if (!style.categories_solid_bg_color.isNullOrEmpty()) {
                                cvImage.setCardBackgroundColor(
                                    getThemeColor(
                                        bgColorTheme,
                                        solidBgColorDefault,
                                        style.categories_solid_bg_color
                                    ).toArgb()
                                )
                            }
                        }

                        else -> {
                            // The object form is used only if its colour list is non-empty; it
                            // becomes a brush, so a gradient can be drawn on acvCategoryBg rather
                            // than one flat card colour.
                            if ((style.categories_solid_bg_color_object?.app_data?.colors.isNullOrEmpty()).not()) {
                                acvCategoryBg.loadAMSCompose(
                                    getThemeBrush(
                                        bgColorTheme,
                                        solidBgColorDefault,
                                        style.categories_solid_bg_color_object?.app_data.toCssColor()
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Radius is given in dp and converted to pixels with the screen density, e.g. 10dp at
            // density 2.0 is 20px; a shape string not listed leaves the radius as it was.
            when (style.product_categories_shape) {
                "round_corner" -> {
                    bindingHolder.binding.cvImage.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10F, context.resources?.displayMetrics
                    )
                }

                "circular_corner" -> {
                    bindingHolder.binding.cvImage.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100F, context.resources?.displayMetrics
                    )
                }

                "sharp_corner" -> {
                    bindingHolder.binding.cvImage.radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0F, context.resources?.displayMetrics
                    )
                }
            }

            // The id is passed in its string form and a null name as an empty string.
            clContainer.setOnClickListener {
                onCategorySelected(productCategory.id.toString(), productCategory.name ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProductCategoryBinding.inflate(inflater, parent, false)
        return ProductCategoryViewHolder(binding)
    }

    companion object {
        /**
         * Index of the first colour taken from a colour list.
         */
        private const val ZERO = 0
    }
}
