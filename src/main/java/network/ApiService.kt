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
    @retrofit2.http.GET
    suspend fun getPosts(@retrofit2.http.Url url: String, @retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap query: HashMap<String, Any>): com.google.gson.JsonElement

    @retrofit2.http.GET
    suspend fun getRelatedPosts(@retrofit2.http.Url url: String, @retrofit2.http.HeaderMap headers: HashMap<String, String>, @retrofit2.http.QueryMap params: HashMap<String, Any>): app.syteno.android.network.models.postsData.PostsData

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
