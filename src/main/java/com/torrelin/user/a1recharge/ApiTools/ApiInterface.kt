/*
 * Declares Retrofit login endpoints that each send a LoginPost as the request body;
 * RetrofitClient.buildService can create an implementation, and each Call runs only when executed
 * or enqueued.
 */
package com.torrelin.user.a1recharge.ApiTools

import com.torrelin.user.a1recharge.MODELS.Login.LoginPost
import com.torrelin.user.a1recharge.MODELS.Login.LoginResponse
import com.torrelin.user.a1recharge.MODELS.Login.Test

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiInterface {

    @POST("api/v1/login/")
    fun HitLoginApi1(@Body loginPost: LoginPost): Call<Test>

    @POST("android/login.aspx")
    fun HitLoginApi(@Body loginPost: LoginPost): Call<LoginResponse>

}
