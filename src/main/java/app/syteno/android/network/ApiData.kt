/*
 * Persists account, checkout and catalogue data as Gson JSON strings under fixed keys in the
 * private preferences file CMS_SHARED_PREFERENCES, and parses them back into model objects. Most
 * methods sit in the companion object as save/get pairs that take a Context on each call. When a
 * key holds the empty string, a reader returns null or an empty list. The cart and recently-viewed
 * lists are read-modify-write: each call parses the whole stored array, changes it in memory and
 * writes it back. Apart from that stored JSON, the only shared state is the ApiData instance from
 * getInstance, holding the parsed DefaultData and the last product passed to
 * addRecentlyViewedProduct.
 */
package app.syteno.android.network

import debug.DebugLog
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import utils.SharedPrefs
import app.syteno.android.R
import app.syteno.android.network.models.asyncDashboard.DashboardData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.authCookies.AuthCookiesData
import app.syteno.android.network.models.cart.CartProductItem
import app.syteno.android.network.models.checkoutFields.CheckoutFieldData
import app.syteno.android.network.models.countries.CountryDataItem
import app.syteno.android.network.models.defaultData.AppMonetizationData
import app.syteno.android.network.models.defaultData.AppMonetizationDataItem
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.login.LoginData
import app.syteno.android.network.models.settings.SettingsData
import app.syteno.android.network.models.shipping.ShippingMethodResponse
import app.syteno.android.network.models.userProfile.Billing
import app.syteno.android.network.models.userProfile.Shipping
import app.syteno.android.network.models.userProfile.UserProfileData
import pages.Page
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ApiData {
    /**
     * Set by saveDefaultData to the object parsed from the JSON it stores, and null until that
     * call.
     */
    var defaultData: DefaultData? = null
    private var categoryChildList: List<Page>? = null
    private var productAttributes: Pair<Value, String>? = null
    var currentPage = 1
    var pageCount = 1
    var flag = false
    private var ready = false
    var pendingNames: ArrayList<String>? = null

    fun isReady(): Boolean {
        return ready
    }

    /**
     * Apart from the shared instance, the helpers here keep no state of their own. Each one either
     * reads or writes preferences through the given Context or inspects its argument.
     */
    companion object SingletonHolder {

        @JvmField var instance: ApiData? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards, until
         * instance is reassigned.
         */
        fun getInstance(): ApiData {
            if (instance == null) {
                instance = ApiData()
            }
            return instance!!
        }

        /**
         * Reads the JSON that saveDefaultData stored. Unlike most readers here, it does no
         * empty-string check before parsing.
         */
        fun getDefaultData(context: Context): DefaultData {
            val json = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("default_data", "").toString()
            return Gson().fromJson(json, DefaultData::class.java)
        }

        /**
         * Returns null when nothing has been saved, checking for the empty default before Gson
         * sees it.
         */
        fun getDashboardData(context: Context): DashboardData? {
            val json = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("dashboard_data", "").toString()
            if (json.isEmpty()) return null
            return Gson().fromJson(json, DashboardData::class.java)
        }

        fun saveDashboardData(context: Context, dashboardData: DashboardData){
            val jsonString = Gson().toJson(dashboardData)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "dashboard_data", jsonString)
        }

        /**
         * With no stored cookies, the empty default reaches Gson, which yields null for empty
         * input, so the nullable result is null.
         */
        fun getAuthCookies(context: Context): AuthCookiesData? {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "auth_cookies", "")
            return Gson().fromJson(json, AuthCookiesData::class.java)
        }

        /**
         * An empty string deletes the key instead of storing it, so getAuthCookies then reads its
         * empty default and returns null.
         */
        fun saveAuthCookies(context: Context, jsonString: String){
            if(jsonString.isEmpty()){
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("auth_cookies").apply()
            }else {
                SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "auth_cookies", jsonString)
            }
        }

        /**
         * Has the same null-on-empty behaviour as getAuthCookies, because Gson returns null for an
         * empty string.
         */
        fun getLoginData(context: Context): LoginData? {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "login_data", "")
            return Gson().fromJson(json, LoginData::class.java)
        }

        /**
         * Stores the caller's JSON exactly as given, with no parsing on the way in.
         */
        fun saveLoginData(context: Context, jsonString: String){
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "login_data", jsonString)
        }

        fun getSettingsData(context: Context): SettingsData? {
            val json = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("settings_data", "").toString()
            if (json.isEmpty()) return null
            return Gson().fromJson(json, SettingsData::class.java)
        }

        fun saveSettingsData(context: Context, jsonString: String){
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "settings_data", jsonString)
        }

        /**
         * Has no empty check: an unsaved profile reaches Gson as an empty string and comes back
         * null.
         */
        fun getUserProfileData(context: Context): UserProfileData? {
            val json = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("user_profile_data", "").toString()
            return Gson().fromJson(json, UserProfileData::class.java)
        }

        /**
         * Serialises the whole list as one JSON array under customSearch, replacing any earlier
         * value. savePageSearch, savePostSearch and saveProductSearch follow the same pattern
         * under their own keys.
         */
        fun saveCustomSearch(context: Context, arrayList: ArrayList<Value>) {
            val json = Gson().toJson(arrayList)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "customSearch", json)
        }

        fun saveUserProfileData(context: Context, jsonString: String){
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "user_profile_data", jsonString)
        }

        /**
         * Reverses saveLocalShippingData, and returns null while nothing has been saved.
         */
        fun getLocalShippingData(context: Context): Shipping? {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "local_shipping_data", "")
            if (json.isEmpty()) return null
            return Gson().fromJson(json, Shipping::class.java)
        }

        /**
         * Serialises the model itself, unlike the save methods that take ready-made JSON.
         */
        fun saveLocalShippingData(context: Context, localShippingData: Shipping) {
            val json = Gson().toJson(localShippingData)
            SharedPrefs.putString(
                context,
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE,
                "local_shipping_data",
                json
            )
        }

        /**
         * Billing counterpart of saveLocalShippingData; getLocalBillingData reads it back.
         */
        fun saveLocalBillingData(context: Context, localBillingData: Billing) {
            val json = Gson().toJson(localBillingData)
            SharedPrefs.putString(
                context,
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE,
                "local_billing_data",
                json
            )
        }

        fun savePageSearch(context: Context, arrayList: ArrayList<Value>) {
            val json = Gson().toJson(arrayList)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "pageSearch", json)
        }

        fun savePostSearch(context: Context, arrayList: ArrayList<Value>) {
            val json = Gson().toJson(arrayList)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "postSearch", json)
        }

        fun saveProductSearch(context: Context, arrayList: ArrayList<Value>) {
            val json = Gson().toJson(arrayList)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "productSearch", json)
        }

        fun getLocalBillingData(context: Context): Billing? {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "local_billing_data", "")
            if (json.isEmpty()) return null
            return Gson().fromJson(json, Billing::class.java)
        }

        /**
         * Returns null while shipping_method_response is empty; otherwise it parses the stored
         * object.
         */
        fun getShippingMethodResponse(context: Context): ShippingMethodResponse? {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_method_response", "")
            if (json.isEmpty()) return null
            return Gson().fromJson(json, ShippingMethodResponse::class.java)
        }

        fun saveCheckoutFieldsData(context: Context, checkoutFieldData: CheckoutFieldData) {
            val json = Gson().toJson(checkoutFieldData)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "checkout_fields_data", json)
        }

        fun saveAllCountries(context: Context, data: List<CountryDataItem>) {
            val json = Gson().toJson(data)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "all_countries", json)
        }

        /**
         * The TypeToken carries the element type past erasure, so Gson builds CountryDataItem
         * objects rather than maps. With nothing stored, the result is an empty list.
         */
        fun getAllCountries(context: Context): List<CountryDataItem> {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "all_countries", "")
            val gson = Gson()
            var countries = mutableListOf<CountryDataItem>()
            if (json.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
                countries = gson.fromJson(json, listType)
            }
            return countries
        }

        /**
         * Sorts items ascending by ad_position read as an integer before storing: positions "3",
         * "1", "2" are saved in the order 1, 2, 3. If any position fails to parse, the exception
         * is swallowed and the list keeps the order it arrived in.
         */
        fun saveAppMonetizationData(context: Context, appMonetizationData: AppMonetizationData) {
            var json: List<AppMonetizationDataItem> = appMonetizationData
            try {
                json = appMonetizationData.sortedWith { a, b -> compareValues(a.ad_position.toInt(), b.ad_position.toInt()) }
            }catch (e: Exception) {
                e.printStackTrace()
            }
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "app_monetization_data", Gson().toJson(json))
        }

        /**
         * Parses the stored array back into AppMonetizationData, so entries return in the order
         * saveAppMonetizationData wrote them.
         */
        fun getAppMonetizationData(context: Context): AppMonetizationData? {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "app_monetization_data", "")
            if(json.isEmpty()) return null
            return Gson().fromJson(json, AppMonetizationData::class.java)
        }

        fun saveShippingCountries(context: Context, data: ArrayList<CountryDataItem>) {
            val json = Gson().toJson(data)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_countries", json)
        }

        /**
         * Uses the same decoding as getAllCountries, under the shipping_countries key that
         * saveShippingCountries writes.
         */
        fun getShippingCountries(context: Context): List<CountryDataItem> {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "shipping_countries", "")
            val gson = Gson()
            var countries = mutableListOf<CountryDataItem>()
            if (json.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
                countries = gson.fromJson(json, listType)
            }
            return countries
        }

        /**
         * Billing twin of getShippingCountries, backed by saveBillingCountries.
         */
        fun getBillingCountries(context: Context): List<CountryDataItem> {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "billing_countries", "")
            val gson = Gson()
            var countries = mutableListOf<CountryDataItem>()
            if (json.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
                countries = gson.fromJson(json, listType)
            }
            return countries
        }

        fun saveBillingCountries(context: Context, data: ArrayList<CountryDataItem>) {
            val json = Gson().toJson(data)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "billing_countries", json)
        }

        /**
         * Merges the item into the stored cart. An entry counts as the same line only when name,
         * id and attributes all match. In that case the quantities, held as strings, are parsed
         * and summed, and the price fields take the new item's values: stored "2" plus added "3"
         * becomes "5". Otherwise the item is appended, and an empty store starts a fresh one-item
         * list.
         */
        fun addCartProduct(context: Context, product: CartProductItem) {
            val gson = Gson()
            val jsonString = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            var products: ArrayList<CartProductItem>
            if (jsonString.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                // Unparseable stored JSON is replaced by an empty list, so the new item becomes
                // the only entry written back.
                try {
                    products = gson.fromJson(jsonString, listType)
                }  catch (e: Exception) {
                    e.printStackTrace()
                    products = ArrayList()
                }
                // Stops at the first match, so at most one existing line is merged.
                var index = -1
                for ((i, p) in products.withIndex()) {
                    if (p.name == product.name && p.id == product.id && p.attributes == product.attributes) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    products[index].quantity = (products[index].quantity.toInt() + product.quantity.toInt()).toString()
                    products[index].price = product.price
                    products[index].oldPrice = product.oldPrice
                } else {
                    products.add(product)
                }
            } else {
                products = ArrayList()
                products.add(product)
            }
            val json = gson.toJson(products)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getCartProducts call made right after sees the change.
            val editor: SharedPreferences.Editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("cart_products", json)
            editor.apply()

        }

        /**
         * Returns the quantity of the last cart entry whose id matches. It returns 0 when the cart
         * is empty, unparseable or lacks the product. If several lines share an id with different
         * attributes, only the last one's quantity counts, not their sum.
         */
        fun getQuantityOfProductAddedInCart(productId: Int, context: Context): Int {
            val gson = Gson()
            val jsonString = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            var products = arrayListOf<CartProductItem>()
            var filteredProducts = arrayListOf<CartProductItem>()
            if (jsonString.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                try {
                    products = gson.fromJson(jsonString, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    products = ArrayList()
                }
                if (products.isNotEmpty()) {
                    for (p in products) {
                        if (p.id == productId) filteredProducts.add(p)
                    }
                    if (filteredProducts.isNotEmpty()) {
                        return filteredProducts.last().quantity.toInt()
                    }
                }
            }
            return 0
        }

        /**
         * Overwrites the quantity of the first entry with productId and rewrites the cart,
         * returning true even when no entry matched. Only an empty cart shows the error toast and
         * returns false, and in that case storage is left untouched.
         */
        fun setCartQuantity(context: Context, productId: Int, quantity: String): Boolean {
            val gson = Gson()
            val jsonString = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            var products: ArrayList<CartProductItem>
            if (jsonString.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                try {
                    products = gson.fromJson(jsonString, listType)
                }  catch (e: Exception) {
                    e.printStackTrace()
                    products = ArrayList()
                }
                var index = -1
                for ((i, p) in products.withIndex()) {
                    if (p.id == productId) {
                        index = i
                        break
                    }
                }
                if (index>=0) {
                    products[index].quantity = quantity
                }
            }else {
                Toast.makeText(context, context.resources.getString(R.string.error_updating_quantity), Toast.LENGTH_SHORT).show()
                return false
            }
            val json = gson.toJson(products)
            val editor: SharedPreferences.Editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("cart_products", json)
            editor.apply()
            return true
        }

        /**
         * Drops duplicates, as judged by CartProductItem's equals, keeping first occurrences in
         * their order. Otherwise the list is returned as parsed, and a parse failure gives an
         * empty list.
         */
        fun getCartProducts(context: Context): ArrayList<CartProductItem> {
            val gson = Gson()
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            var products = ArrayList<CartProductItem>()
            if (json.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                try {
                    products = gson.fromJson(json, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    products = ArrayList()
                }
            }
            return if (products.isNotEmpty() && products.size != 1) ArrayList(products.distinct()) else products
        }

        /**
         * Position refers to the de-duplicated list that getCartProducts returns, which is why the
         * same distinct step runs before removal. The de-duplicated list is what gets written
         * back, so duplicates also disappear from storage. An out-of-range position is caught, and
         * the list is saved without removal.
         */
        fun removeCartProduct(position: Int, context: Context) {
            val gson = Gson()
            val jsonString = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "cart_products", "")
            val listType = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
            var products: ArrayList<CartProductItem>
            try {
                products = gson.fromJson(jsonString, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                products = ArrayList()
            }
            if (products.isNotEmpty() && products.size != 1) products = ArrayList(products.distinct())
            try {
                products.removeAt(position)
            }catch (e: Exception) {
                e.printStackTrace()
            }
            val json = gson.toJson(products)
            val editor: SharedPreferences.Editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("cart_products", json)
            editor.apply()
        }

        /**
         * Logs the raw stored JSON through DebugLog before parsing. Missing or unparseable data
         * yields an empty list.
         */
        fun getRecentlyViewedProducts(context: Context): ArrayList<Value> {
            val gson = Gson()
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "recently_viewed_products", "")
            DebugLog.log("PRODUCTS", json)
            var products = ArrayList<Value>()
            if (json.isNotEmpty()) {
                try {
                    val listType = object : TypeToken<ArrayList<Value?>?>() {}.type
                    products = gson.fromJson(json, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    products = ArrayList()
                }
            }
            return products
        }

        /**
         * Decodes Page objects from category_child_list; an empty key gives an empty list.
         */
        fun getCategoryChildList(context: Context): List<Page> {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "category_child_list", "")
            val gson = Gson()
            var pages = mutableListOf<Page>()
            if (json.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<Page?>?>() {}.type
                pages = gson.fromJson(json, listType)
            }
            return pages
        }

        /**
         * Replaces the whole stored wish list with the given one.
         */
        fun saveWishList(context: Context, arrayList: ArrayList<Value>){
            val json: String = Gson().toJson(arrayList)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "wish_list", json)
        }

        /**
         * A stored "0" is treated like an empty value and gives an empty list. Otherwise the JSON
         * is parsed as a raw ArrayList and cast.
         */
        fun getWishList(context: Context): ArrayList<Value>{
            val json = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("wish_list", "").toString()
            var wishList = ArrayList<Value>()
            if (json != "0" && json.isNotEmpty()){
                wishList = Gson().fromJson(json, ArrayList::class.java) as ArrayList<Value>
            }
            return wishList
        }

        /**
         * Decodes the more_pages array into Value items, and returns an empty list when nothing is
         * stored.
         */
        fun getMorePages(context: Context): ArrayList<Value> {
            val json = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "more_pages", "")
            val gson = Gson()
            var morePages = arrayListOf<Value>()
            if (json.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<Value?>?>() {}.type
                morePages = gson.fromJson(json, listType)
            }
            return morePages
        }

        /**
         * Returns true only when every link of the settings chain is present and the flag converts
         * to 1. Any null along the way compares null with 1 and gives false.
         */
        fun isWebViewInterfaceEnabled(defaultData: DefaultData): Boolean{
            (defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1).let {
                return it
            }
        }
    }

    /**
     * Parses before storing, so the instance's defaultData matches what getDefaultData later reads
     * from preferences.
     */
    fun saveDefaultData(context: Context, jsonString: String){
        defaultData = Gson().fromJson(jsonString, DefaultData::class.java)
        SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "default_data", jsonString)

    }

    /**
     * Records the product and attributes in productAttributes, then puts the product at the front
     * of the recently-viewed list after removing entries it relates to by id or parent_id. For
     * example, with stored [id 5, id 7 whose parent is 5] and a new product with id 5, both are
     * dropped and the result is [new 5]. An empty store starts a one-item list.
     */
    fun addRecentlyViewedProduct(context: Context, product: Value, attributes: String) {
        this.productAttributes = Pair(product, attributes)
        val gson = Gson()
        val jsonString = SharedPrefs.getString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "recently_viewed_products", "")
        if (jsonString.isEmpty()) {
            val products: ArrayList<Value> = ArrayList()
            products.add(product)
            val json = gson.toJson(products)
            SharedPrefs.putString(context, "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE, "recently_viewed_products", json)
        } else {
            val listType = object : TypeToken<ArrayList<Value?>?>() {}.type
            var products: ArrayList<Value>
            try {
                products = gson.fromJson(jsonString, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                products = ArrayList()
            }

            // Drop earlier entries of the same product or of a product sharing its parent
            val size = products.size
            // Walks backwards so that removing index i never shifts the entries still to be
            // checked.
            for (i in size - 1 downTo 0) {
                if (i < products.size) {
                    if (products[i].id == product.id ||
                        (products[i].parent_id != null && products[i].parent_id == product.id) ||
                        (product.parent_id != null && products[i].id == product.parent_id)
                    ) {
                        products.removeAt(i)
                    }
                }
            }
            // Inserting at index 0 keeps the most recent view first.
            products.add(0, product)
            val json = gson.toJson(products)
            val editor: SharedPreferences.Editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("recently_viewed_products", json)
            editor.apply()
        }
    }
}
