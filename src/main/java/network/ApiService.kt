package network

import config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The store server's HTTP interface. */
interface ApiService {
    // start

    // account

    // shop

    // posts

    // content
    @retrofit2.http.GET("content/menus")
    suspend fun getCustomMenu(@retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap query: HashMap<String, Any>): app.syteno.android.network.models.customMenu.CustomMenu

    @retrofit2.http.GET("content/blog-categories")
    suspend fun getBlogCategories(@retrofit2.http.HeaderMap headers: HashMap<String, String>): ArrayList<app.syteno.android.network.models.blogCategories.BlogCategoriesItem>

    @retrofit2.http.GET("content/custom-categories")
    suspend fun getCustomCategories(@retrofit2.http.HeaderMap headers: HashMap<String, String>): ArrayList<app.syteno.android.network.models.productCategory.Children>

    @retrofit2.http.GET
    suspend fun getPages(@retrofit2.http.Url url: String, @retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap query: HashMap<String, Any>): app.syteno.android.network.models.pagesData.PagesData

    @retrofit2.http.GET("content/custom-pages")
    suspend fun getCustomPages(@retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap query: HashMap<String, Any?>): app.syteno.android.network.models.customApi.pages.CustomPageList

    @retrofit2.http.GET("content/page-details")
    suspend fun getPageDetails(@retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap query: HashMap<String, Any>): List<app.syteno.android.network.models.pageDetailResponse.PageDetailResponse>

    @retrofit2.http.GET("content/listings")
    suspend fun getListings(@retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap query: HashMap<String, Any?>): List<com.google.gson.JsonObject>

    @retrofit2.http.GET("content/apps")
    suspend fun fetchApps(@retrofit2.http.HeaderMap headers: HashMap<String, Any>, @retrofit2.http.QueryMap params: HashMap<String, Any?>): List<com.google.gson.JsonObject>

    @retrofit2.http.POST("content/logout")
    suspend fun logout(@retrofit2.http.HeaderMap headers: HashMap<String, Any>): app.syteno.android.network.models.adminLogout.EmptyClass

    @retrofit2.http.GET("content/custom-api/{key}")
    suspend fun fetchData(@retrofit2.http.Path("key") key: String, @retrofit2.http.QueryMap params: HashMap<String, Any?>): com.google.gson.JsonElement

    @retrofit2.http.GET("content/custom-api/{key}")
    suspend fun getCustomApiData(@retrofit2.http.Path("key") key: String, @retrofit2.http.HeaderMap headers: HashMap<String, String>): com.google.gson.JsonElement

    companion object {
        fun create(baseUrl: String = AppConfig.baseUrl): ApiService {
            val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService::class.java)
        }
    }
}
