/*
 * Retrofit declaration of every server call, grouped into startup data, account, shop, posts and
 * content. Each method is a suspend function that Retrofit turns into one HTTP request. Relative
 * paths resolve against the base URL given to create, while an absolute @Url argument replaces it
 * entirely. Headers always come from the caller's map, and bodies and replies go through Gson. A
 * reply outside the 2xx range surfaces as an HttpException from the suspended call, and methods
 * returning JsonElement or JsonObject leave parsing to the caller.
 */
package network

import app.syteno.android.network.models.adminLogout.EmptyClass
import app.syteno.android.network.models.asyncDashboard.DashboardData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.authCookies.AuthCookiesData
import app.syteno.android.network.models.blogCategories.BlogCategoriesItem
import app.syteno.android.network.models.cart.CouponModelElement
import app.syteno.android.network.models.cart.VerifyCartItems
import app.syteno.android.network.models.cart.VerifyCartItemsResponse
import app.syteno.android.network.models.changePassword.ChangePasswordData
import app.syteno.android.network.models.checkoutFields.CheckoutFieldData
import app.syteno.android.network.models.countries.CountryData
import app.syteno.android.network.models.customApi.pages.CustomPageList
import app.syteno.android.network.models.customMenu.CustomMenu
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.forgotPassword.ForgotPasswordData
import app.syteno.android.network.models.initData.InitData
import app.syteno.android.network.models.login.LoginData
import app.syteno.android.network.models.order.CreateOrderResponse
import app.syteno.android.network.models.order.GetOrderDetails
import app.syteno.android.network.models.pageDetailResponse.PageDetailResponse
import app.syteno.android.network.models.pagesData.PagesData
import app.syteno.android.network.models.payments.PaymentMethodResponse
import app.syteno.android.network.models.postsData.PostsData
import app.syteno.android.network.models.productCategory.Children
import app.syteno.android.network.models.reviewRating.ReviewRatingData
import app.syteno.android.network.models.rewards.RewardsData
import app.syteno.android.network.models.settings.SettingsData
import app.syteno.android.network.models.shipping.ShippingMethodModel
import app.syteno.android.network.models.shipping.ShippingMethodResponse
import app.syteno.android.network.models.submitReview.SubmitReviewData
import app.syteno.android.network.models.userProfile.UserProfileData
import app.syteno.android.network.models.wishlist.AddWishList
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import config.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The store server's HTTP interface. */
interface ApiService {
    // start
    @GET("default-data")
    suspend fun getDefaultData(@Query("lang") lang: String, @HeaderMap headers: HashMap<String, String>): DefaultData

    @GET("app-settings")
    suspend fun getAppSettings(@Query("lang") lang: String, @HeaderMap headers: HashMap<String, String>): SettingsData

    @GET("init-data")
    suspend fun getInitData(@Query("updated_at") updatedAt: String, @HeaderMap headers: HashMap<String, String>): InitData

    @GET("dashboard")
    suspend fun getAsyncDashboard(@Query("lang") lang: String, @HeaderMap headers: HashMap<String, String>): DashboardData


    // account
    @POST("login")
    suspend fun performLogin(
        @Query("email") email: String,
        @HeaderMap headers: Map<String, String>,
        @Body credentials: Map<String, String>
    ): LoginData

    /**
     * The credentials travel as a JSON object built from the map, with one string field per entry.
     */
    @POST("auth/cookies")
    suspend fun generateAuthCookies(@HeaderMap headers: Map<String, String>, @Body credentials: Map<String, String>): AuthCookiesData

    /**
     * Map values left null are omitted from the JSON body under Gson's default settings.
     */
    @POST
    suspend fun registerUser(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): LoginData

    @GET
    suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData

    @PUT
    suspend fun editUserProfile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): UserProfileData

    @POST
    suspend fun changePassword(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: Map<String, String>
    ): ChangePasswordData

    /**
     * DELETE with no body, where the full target comes from url.
     */
    @DELETE
    suspend fun deleteUser(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData?

    @POST
    suspend fun forgotPassword(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: Map<String, String>
    ): ForgotPasswordData?

    @GET
    suspend fun getAllCountries(@Url url: String, @HeaderMap headers: Map<String, String>): CountryData

    @GET
    suspend fun getCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, String>): CheckoutFieldData

    /**
     * The ShippingMethodModel is serialized whole as the body, and the reply is a JSON array of
     * methods.
     */
    @POST("shipping/methods")
    suspend fun getShippingMethods(
        @HeaderMap headers: Map<String, String>,
        @Body method: ShippingMethodModel
    ): List<ShippingMethodResponse>

    /**
     * customerId fills {id} URL-encoded, so 42 gives customers/42/shipping.
     */
    @PUT("customers/{id}/shipping")
    suspend fun updateShippingDetails(
        @Path("id") customerId: String,
        @HeaderMap headers: Map<String, String>,
        @Body details: Map<String, @JvmSuppressWildcards Any>
    ): UserProfileData

    @PUT
    suspend fun updateBillingDetails(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): UserProfileData

    // shop
    @GET("products/filters")
    suspend fun getFilterList(@Query("lang") lang: String, @HeaderMap headers: HashMap<String, String>): JsonElement
    /**
     * Each QueryMap entry becomes a query parameter in its value's string form; Retrofit throws
     * IllegalArgumentException if a value is null at call time.
     */
    @GET
    suspend fun getNewProducts(@Url url: String, @HeaderMap headers: HashMap<String, String>, @QueryMap params: HashMap<String, Any?>): List<Value>
    /**
     * The reply is decoded as a plain list of strings.
     */
    @POST
    suspend fun addWishList(@Url url: String, @HeaderMap headers: HashMap<String, String>, @Body wishList: AddWishList): ArrayList<String>
    @GET("products/{id}")
    suspend fun getProduct(@Path("id") id: String, @HeaderMap headers: HashMap<String, String>): Value
    @GET("products/{id}/variations")
    suspend fun getProductVariations(@Path("id") id: String, @HeaderMap headers: HashMap<String, String>): List<Value>
    @GET("products/{id}/related")
    suspend fun getRelatedProducts(@Path("id") id: String, @HeaderMap headers: HashMap<String, String>): List<Value>
    @GET("products/{id}/points")
    suspend fun getProductPoints(@Path("id") id: String, @HeaderMap headers: HashMap<String, String>): RewardsData
    @GET("products/reviews")
    suspend fun getReviews(@HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any>): List<SubmitReviewData>
    /**
     * Each stars entry is sent as its own query parameter; for example, a key mapped to 5 gives
     * key=5.
     */
    @GET("products/{id}/rating")
    suspend fun getRatingData(@Path("id") id: String, @HeaderMap headers: HashMap<String, String>, @QueryMap stars: HashMap<String, Int>): ReviewRatingData
    @GET("customers/{id}/points")
    suspend fun getPointsAndRewards(@Path("id") userId: String, @HeaderMap headers: HashMap<String, String>): RewardsData
    @GET("cart/countries")
    suspend fun getCountryData(@Query("code") countryCode: String, @HeaderMap headers: HashMap<String, String>): CountryData
    @POST("cart/verify")
    suspend fun verifyCartItems(@HeaderMap headers: HashMap<String, String>, @Body products: VerifyCartItems): VerifyCartItemsResponse
    @GET("coupons")
    suspend fun checkCoupon(@Query("code") code: String, @HeaderMap headers: HashMap<String, String>): List<CouponModelElement>
    @GET("payment_gateways")
    suspend fun getPaymentMethods(@Query("currency") currency: String, @HeaderMap headers: HashMap<String, String>): List<PaymentMethodResponse>
    @POST
    suspend fun createOrder(@Url url: String, @HeaderMap headers: HashMap<String, String>, @Body params: HashMap<String, Any>): CreateOrderResponse
    /**
     * Overloaded with the GET below: this POST takes a full url and a typed body and returns raw
     * JSON, while the other builds orders/{id} with query parameters and returns a parsed order.
     */
    @POST
    suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: HashMap<String, String>, @Body params: GetOrderDetails): JsonElement
    @GET("orders/{id}")
    suspend fun getOrderDetails(@Path("id") orderId: String, @HeaderMap headers: HashMap<String, String>, @QueryMap params: HashMap<String, Any?>): CreateOrderResponse
    /**
     * Generic POST for any url and map body that returns raw JSON for the caller to read.
     */
    @POST
    suspend fun postJson(@Url url: String, @HeaderMap headers: HashMap<String, String>, @Body body: HashMap<String, Any>): JsonElement

    // posts
    @GET
    suspend fun getPosts(@Url url: String, @HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any>): JsonElement

    /**
     * Unlike getPosts, which returns raw JSON, this reply is parsed straight into PostsData.
     */
    @GET
    suspend fun getRelatedPosts(@Url url: String, @HeaderMap headers: HashMap<String, String>, @QueryMap params: HashMap<String, Any>): PostsData

    // content
    @GET("content/menus")
    suspend fun getCustomMenu(@HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any>): CustomMenu

    /**
     * The reply is the bare JSON array of categories, decoded into an ArrayList.
     */
    @GET("content/blog-categories")
    suspend fun getBlogCategories(@HeaderMap headers: HashMap<String, String>): ArrayList<BlogCategoriesItem>

    @GET("content/custom-categories")
    suspend fun getCustomCategories(@HeaderMap headers: HashMap<String, String>): ArrayList<Children>

    @GET
    suspend fun getPages(@Url url: String, @HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any>): PagesData

    @GET("content/custom-pages")
    suspend fun getCustomPages(@HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any?>): CustomPageList

    @GET("content/page-details")
    suspend fun getPageDetails(@HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any>): List<PageDetailResponse>

    @GET("content/listings")
    suspend fun getListings(@HeaderMap headers: HashMap<String, String>, @QueryMap query: HashMap<String, Any?>): List<JsonObject>

    /**
     * Header values here are typed Any and are sent in their string form.
     */
    @GET("content/apps")
    suspend fun fetchApps(@HeaderMap headers: HashMap<String, Any>, @QueryMap params: HashMap<String, Any?>): List<JsonObject>

    /**
     * POST with headers only and no body, whose reply decodes into EmptyClass.
     */
    @POST("content/logout")
    suspend fun logout(@HeaderMap headers: HashMap<String, Any>): EmptyClass

    /**
     * Same path as getCustomApiData but sends no headers; key is URL-encoded as one path segment,
     * so a slash in it is escaped.
     */
    @GET("content/custom-api/{key}")
    suspend fun fetchData(@Path("key") key: String, @QueryMap params: HashMap<String, Any?>): JsonElement

    @GET("content/custom-api/{key}")
    suspend fun getCustomApiData(@Path("key") key: String, @HeaderMap headers: HashMap<String, String>): JsonElement

    companion object {
        /**
         * Builds a new client and Retrofit on every call, so services made separately share no
         * connection pool. The baseUrl default is read when create runs, so later changes to
         * AppConfig.baseUrl reach only services built afterwards. The base URL must end with a
         * slash, or Retrofit rejects it.
         */
        fun create(baseUrl: String = AppConfig.baseUrl, timeoutSeconds: Long = 10): ApiService {
            // Only the read timeout is set, for example 10 seconds allowed between received bytes;
            // the connect and write timeouts keep OkHttp's defaults.
            val client = OkHttpClient.Builder().readTimeout(timeoutSeconds, TimeUnit.SECONDS).build()
            // GsonConverterFactory.create() uses a default Gson instance for both request bodies
            // and replies.
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService::class.java)
        }
    }
}
