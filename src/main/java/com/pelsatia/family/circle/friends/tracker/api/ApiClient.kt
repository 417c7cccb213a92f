/*
 * Builds one shared Retrofit instance on first read and returns the same instance on later reads.
 * It uses 60-second read and connect timeouts and a Gson converter. The base URL is the
 * api.base.url system property when it is set, and BASE_LOGIN_URL otherwise.
 */
package com.pelsatia.family.circle.friends.tracker.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    const val BASE_LOGIN_URL = "https://api.backend.example/"

    private var retrofit: Retrofit? = null

    @JvmStatic
    val client: Retrofit?
        @JvmName("client") get() {

            // A new OkHttpClient is built on every read, but only the one built on the first read
            // is kept, inside the cached Retrofit.
            val httpClient = OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build()

            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                        .baseUrl(System.getProperty("api.base.url", BASE_LOGIN_URL)!!)
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
            }
            return retrofit
        }

    /**
     * The same client, for callers that want it non-null.
     */
    @JvmStatic
    fun getClient(): Retrofit = client!!
}
