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

    companion object {
        fun create(baseUrl: String = AppConfig.baseUrl): ApiService {
            val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService::class.java)
        }
    }
}
