/*
 * Builds one Retrofit instance when the object is first used and creates service implementations
 * from it, with Gson converting bodies.
 */
package com.torrelin.user.a1recharge.ApiTools

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val client = OkHttpClient.Builder().build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("a1recharge.login_url", "http://203.0.113.10:7000/"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()

    fun <T> buildService(service: Class<T>): T {
        return retrofit.create(service)
    }

}
