/*
 * Calls both login endpoints through the app's Retrofit service against the local test server. A
 * correct mobile and password should give status "1" with member details and a token, and a wrong
 * password status "0" with a message.
 */
package com.torrelin.user.a1recharge.ApiTools

import com.torrelin.user.a1recharge.MODELS.Login.LoginPost
import com.torrelin.user.a1recharge.TestServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun loginAnswersBothCallsWithANewToken() {
        val api = TestServer.api()
        val login = api.HitLoginApi(LoginPost(TestServer.MOBILE, TestServer.PASSWORD)).execute().body()!!
        assertEquals("1", login.RESPONSESTATUS)
        assertEquals(listOf("Retailer", "Ravi Kumar", "M1001"), listOf(login.user_type, login.MemberName, login.MemberID))
        assertTrue(login.login_key!!.isNotEmpty())
        // Each login issues a fresh random token, so a second login must return a different key.
        assertNotEquals(login.login_key, TestServer.login())

        val test = api.HitLoginApi1(LoginPost(TestServer.MOBILE, TestServer.PASSWORD)).execute().body()!!
        assertEquals("1", test.RESPONSESTATUS)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val api = TestServer.api()
        val login = api.HitLoginApi(LoginPost(TestServer.MOBILE, "wrong")).execute().body()!!
        // A refused login sends no login_key, so the nullable field comes back null.
        assertEquals(listOf("0", null), listOf(login.RESPONSESTATUS, login.login_key))
        assertTrue(login.MESSAGE!!.isNotEmpty())
        val test = api.HitLoginApi1(LoginPost(TestServer.MOBILE, "wrong")).execute().body()!!
        assertEquals("0", test.RESPONSESTATUS)
        assertTrue(test.MESSAGE!!.isNotEmpty())
    }
}
