package network

import app.syteno.android.network.models.asyncDashboard.DashboardData
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.initData.InitData
import app.syteno.android.network.models.settings.SettingsData
import app.syteno.android.network.models.wishlist.AddWishList
import config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/** The store server's HTTP interface. */
interface ApiService {
    // start
    @GET("default-data")
    suspend fun getDefaultData(@Query("lang") key: String, @HeaderMap headers: HashMap<String, String>): DefaultData

    @GET("app-settings")
    suspend fun getAppSettings(@Query("lang") key: String, @HeaderMap headers: HashMap<String, String>): SettingsData

    @GET("init-data")
    suspend fun getInitData(@Query("updated_at") key: String, @HeaderMap headers: HashMap<String, String>): InitData

    @GET("dashboard")
    suspend fun getAsyncDashboard(@Query("lang") key: String, @HeaderMap headers: HashMap<String, String>): DashboardData

    @POST("wish-list/{key}")
    suspend fun addWishList(@Path("key") key: String, @HeaderMap headers: HashMap<String, String>, @Body wishList: AddWishList): ArrayList<String>

    // account

    // shop

    // posts

    // content

    companion object {
        fun create(baseUrl: String = AppConfig.baseUrl): ApiService {
            val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService::class.java)
        }
    }
}
