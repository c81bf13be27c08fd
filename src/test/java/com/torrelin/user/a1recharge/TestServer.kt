package com.torrelin.user.a1recharge

import com.torrelin.user.a1recharge.ApiTools.ApiInterface
import com.torrelin.user.a1recharge.ApiTools.RetrofitClient
import com.torrelin.user.a1recharge.MODELS.Login.LoginPost

import stubs.RechargeServer

/** The stand-in server, started once and set as both base URLs before the app reads them. */
object TestServer {
    const val MOBILE = "9876543210"
    const val PASSWORD = "retailer@123"
    val BANKS = listOf("State Bank of India" to "SBIN0000001", "HDFC Bank" to "HDFC0000001", "Bank of Baroda" to "BARB0NAJDEL")

    val server = RechargeServer(listOf(RechargeServer.Account(MOBILE, PASSWORD, "Retailer", "Ravi Kumar", "M1001")), BANKS).also {
        it.start()
        System.setProperty("a1recharge.base_url", "http://127.0.0.1:${it.port}/")
        System.setProperty("a1recharge.login_url", "http://127.0.0.1:${it.port}/")
    }

    fun api(): ApiInterface {
        server // started, and the base URLs set, before RetrofitClient reads them
        return RetrofitClient.buildService(ApiInterface::class.java)
    }

    fun login(): String {
        return api().HitLoginApi(LoginPost(MOBILE, PASSWORD)).execute().body()!!.login_key!!
    }
}
