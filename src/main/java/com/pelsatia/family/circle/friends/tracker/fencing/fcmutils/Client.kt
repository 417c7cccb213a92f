/*
 * Builds a Retrofit instance for a base URL with a Gson converter; each getClient call builds a
 * new one and overwrites the stored one.
 */
package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Client {
    companion object{
        private lateinit var retrofit: Retrofit
        fun getClient(url:String):Retrofit
        {
            retrofit= Retrofit.Builder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create()).build()
            return retrofit
        }
    }

}
