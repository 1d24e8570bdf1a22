/*
 * Binds one product row view to a Value item for the product list fragment. It finds the row's
 * views, tints them from ThemeColors, then fills in the wishlist heart, discount badge, image,
 * rating, title, prices, stock text and cart controls. Login state is read from shared
 * preferences, and wishlist, settings and cart data come from ApiData, which is created on demand.
 * Every bind also attaches fresh click listeners for the heart, the cart controls and the card,
 * each holding the current item and the views it acts on.
 */
package app.wishlist

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import app.syteno.android.R
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.asyncDashboard.Value
import app.ui.product.ProductCardClickListener
import bindings.BindingAdapters
import colors.ColorResolver
import text.TextResolver
import theme.AppTheme
import theme.ThemeColors
import utils.ProductUtils

/**
 * Called once per row with the position, the product, the backing list and the inflated row view;
 * the fragment supplies the context, default data, lifecycle owner and out-of-stock text.
 */
class ProductItemBinder(val fragment: ProductListFragment) : Function4<Int, Value, List<*>, View, Unit> {

    /**
     * Lint is suppressed because the review count text is built with a string template rather than
     * a resource.
     */
    @SuppressLint("SetTextI18n")
    override fun invoke(index: Int, item: Value, list:List<*>,view: View) {
        // Views
        val productImage: ImageView = view.findViewById(R.id.iv_product)
        val productRatingBar: RatingBar = view.findViewById(R.id.rb_product)
        val productTitle: TextView = view.findViewById(R.id.tv_product_title)
        val ratingCount: TextView = view.findViewById(R.id.tv_review_count)
        val oldPrice: TextView = view.findViewById(R.id.tv_old_price)
        val newPrice: TextView = view.findViewById(R.id.tv_new_price)
        val stockTextView:TextView = view.findViewById(R.id.tv_quantity)
        val discountPercentageBackground: RelativeLayout =
            view.findViewById(
                R.id.cv_product_percentage
            )
        val discountPercentage: TextView = view.findViewById(R.id.tv_discount_percent)

        val salesLayout:RelativeLayout = view.findViewById(R.id.rl_sale_product_parent)
        val favoriteImage:ImageView = view.findViewById(R.id.iv_heart)

        val rlCart : RelativeLayout = view.findViewById(R.id.rl_cart)
        val ivAddToCart :ImageView = view.findViewById(R.id.iv_add_to_cart)
        val ivMinus:ImageView = view.findViewById(R.id.iv_minus)
        val ivPlus : ImageView = view.findViewById(R.id.iv_plus)
        val tvCartItemCount : TextView = view.findViewById(R.id.tv_cart)
        val ivDiscount : ImageView = view.findViewById(R.id.iv_discount_percentage)

        // Theme colors are applied again on every bind, so a reused row picks up the current
        // ThemeColors values.
        salesLayout.setBackgroundColor(
            ColorResolver.resolve(ThemeColors.saleBackground)
        )
        productTitle.setTextColor(
            ColorResolver.resolve(ThemeColors.primaryText)
        )

        ratingCount.setTextColor(
            ColorResolver.resolve(ThemeColors.secondaryText)
        )

        oldPrice.setTextColor(
            ColorResolver.resolve(ThemeColors.secondaryText)
        )

        newPrice.setTextColor(
            ColorResolver.resolve(ThemeColors.primaryText)
        )
        // Dark mode uses iconDark and any other mode uses iconLight; the cart count text below
        // makes the same choice between cartTextDark and cartTextLight.
        val iconColor = if (ThemeColors.currentMode == AppTheme.Mode.DARK) {
            ThemeColors.iconDark
        } else {
            ThemeColors.iconLight
        }

        ivMinus.setColorFilter(
            ColorResolver.resolve(iconColor)
        )

        ivPlus.setColorFilter(
            ColorResolver.resolve(iconColor)
        )
        ivAddToCart.setColorFilter(
            ColorResolver.resolve(iconColor)
        )

        tvCartItemCount.setTextColor(
            ColorResolver.resolve(
                if (ThemeColors.currentMode == AppTheme.Mode.DARK) {
                    ThemeColors.cartTextDark
                } else {
                    ThemeColors.cartTextLight
                }
            )
        )


        /** favorite work */

        if (ProductUtils.showHeart){
            favoriteImage.visibility = VISIBLE

        }else{
            favoriteImage.visibility = GONE
        }

        // Logged-out users always get the plain heart; the wishlist is checked only when the
        // isLoggedIn flag in CMS_SHARED_PREFERENCES is true, and a missing flag counts as false.
        if (!fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false)) {
            favoriteImage.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.ic_heart
                )
            )

        }else{
            // ApiData.instance is created lazily before each ApiData read in this method; the same
            // guard comes before the settings and cart reads.
            if (ApiData.instance == null) ApiData.instance = ApiData()
            // Wishlist entries are matched against the item id in string form, so the heart turns
            // red only when that string is in the list.
            if (ApiData.getWishList(fragment.requireContext()).contains(item.id.toString() as Any)) {
                favoriteImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_heart_red
                    )
                )
            }else{
                favoriteImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_heart
                    )
                )
            }
        }
        // A new listener is set on each bind, holding this item and heart view, so a reused row
        // does not act on the product it showed before.
        favoriteImage.setOnClickListener (FavoriteClickListener(fragment,item,favoriteImage))



        // The discount badge, its text and its icon are filled in by bindDiscount on
        // ProductListFragment.
        ProductListFragment.bindDiscount(fragment, item, discountPercentageBackground, discountPercentage, ivDiscount)


        //*product image*//
        /**product image*/
        item.images.takeIf { !it.isNullOrEmpty() }?.let {
            // Only the first image's src is loaded, and only when the image list is non-null and
            // non-empty.
            BindingAdapters.loadImage(productImage, item.images?.get(0)?.src)
        }
        //*rating*//
        /**rating*/
        productRatingBar.rating =
            BindingAdapters.ratingOf(item.average_rating)
        //*title*//
        /**title*/
       TextResolver.resolve(BindingAdapters.nameText(item.name), TextViewSetter(productTitle))

        // The review count appears in parentheses, e.g. a rating_count of 12 shows "(12)".
        ratingCount.text = "(${item.rating_count})"
         BindingAdapters.setLifecycleOwner(productRatingBar, fragment.lifecycleOwner)
         BindingAdapters.setLifecycleOwner(ratingCount, fragment.lifecycleOwner)
        // The pair is read as (old price, new price); each is then formatted with the settings
        // data and the currency symbol.
        val prices = ProductUtils.formatPrices(item, fragment.defaultData)
        var currencySymbol: String= ""

        if (ApiData.instance == null) ApiData.instance = ApiData()
        val settingsData = ApiData.getSettingsData(fragment.requireContext())
        // The currency symbol is parsed as HTML in compact mode to get plain text; a null symbol
        // becomes an empty string.
        currencySymbol = Html.fromHtml(fragment.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        val formattedOldPrice = ProductUtils.formatPrice(prices.first, settingsData, currencySymbol)
        val formattedNewPrice = ProductUtils.formatPrice(prices.second, settingsData, currencySymbol)
        // Old price is shown only when the first price is non-empty, the item is on sale and the
        // price isn't the literal "0.0". Otherwise it is hidden, as a reused row may have shown it.
        oldPrice.visibility = GONE
        if (prices.first.isNotEmpty()) {
            // For example, a first price of "25.0" on a sale item shows the struck old price, but
            // "0.0" or on_sale false leaves it hidden.
            if (item.on_sale && prices.first != "0.0") {
                oldPrice.visibility = VISIBLE
                BindingAdapters.setOldPrice(oldPrice, formattedOldPrice)
            }
        }

        newPrice.text = formattedNewPrice
        val outOfStockText = fragment.outOfStockText
        // stockStatus yields a pair of (label, in-stock flag); the label goes through TextResolver
        // before display, and the flag picks the in_stock or out_of_stock color.
        val stockStatus = ProductUtils.stockStatus(
            fragment.requireContext(),
            item,
            outOfStockText)
         // With a null or empty label, the stock text and its color are left as they were.
         if (!stockStatus.first.isNullOrEmpty()){
             TextResolver.resolve(stockStatus.first ?: "", TextViewSetter(stockTextView))
             if (stockStatus.second){
                 stockTextView.setTextColor(fragment.requireContext().getColor(R.color.in_stock))
             }else{
                 stockTextView.setTextColor(fragment.requireContext().getColor(R.color.out_of_stock))

             }
         }

        // Each flag counts as on only when the nested setting equals 1; a null at any level of the
        // chain gives false.
        val enableWebView = fragment.defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1
        val showCart = fragment.defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1
        // Cart controls show only for "simple" products with a non-null, non-zero stock_quantity,
        // when the listing page shows add-to-cart and the web view interface is off. For example,
        // a stock of 5 and type "simple" with showCart true and enableWebView false is VISIBLE.
        // INVISIBLE keeps the layout space of the hidden controls.
        if (item.stock_quantity != null &&
            item.stock_quantity != 0 &&
            item.type.isNullOrEmpty().not() &&
            item.type == "simple" &&
            showCart &&
            enableWebView.not()
        ) {
            rlCart.visibility = VISIBLE
        } else {
            rlCart.visibility = INVISIBLE
        }
        rlCart.setOnClickListener(CartAddListener(ivAddToCart, rlCart))
        if (ApiData.instance == null) ApiData.instance = ApiData()
        val cartItems = ApiData.getCartProducts(fragment.requireContext())
       // cartIndex is -1 when the cart list is null or no entry has this item's id.
       val cartIndex = cartItems?.indexOfFirst { it.id == item.id } ?: -1
        // isInCart is true exactly when a match was found, that is, when cartIndex is 0 or more.
        val isInCart = cartIndex >- 1 && cartIndex >= 0

       // The quantity comes from the matched cart entry converted to Int, and is 0 when there is
       // no match.
       val quantity =  if (cartIndex >= 0 && !cartItems.isNullOrEmpty())
            cartItems[cartIndex].quantity!!.toInt()
       else 0

        // An item in the cart with quantity 3 shows "3" with plus and minus buttons; with no
        // match, or a quantity of 0, only the add button shows.
        if (isInCart && quantity >0){
            ivAddToCart.visibility = GONE
            tvCartItemCount.visibility = VISIBLE
            tvCartItemCount.text = quantity.toString()
            ivPlus.visibility = VISIBLE
            ivMinus.visibility = VISIBLE
        } else{
            ivAddToCart.visibility = VISIBLE
            tvCartItemCount.visibility = GONE
            ivPlus.visibility = GONE
            ivMinus.visibility = GONE
        }

        // The add and minus listeners get the add, plus and minus views and the count text, while
        // the plus listener gets the count text and the cart container.
        ivAddToCart.setOnClickListener(
            AddToCartListener(
                ivAddToCart,
                ivPlus,
                ivMinus,
                tvCartItemCount,
                item,
                fragment
            )
        )

        ivPlus.setOnClickListener(
            PlusClickListener(
                tvCartItemCount,
                item,
                fragment,
                rlCart
            )
        )

        ivMinus.setOnClickListener(
            MinusClickListener(
                ivAddToCart,
                ivPlus,
                ivMinus,
                tvCartItemCount,
                item,
                fragment
            )
        )
        /**item click*/
         salesLayout.setOnClickListener(
             ProductCardClickListener(
                 2,
                 fragment,
                 item
             )
        )
    }
}
