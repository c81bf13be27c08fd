/*
 * Carries the mobile number and password that a login call sends.
 */
package com.torrelin.user.a1recharge.MODELS.Login

data class LoginPost(val mobile: String, val password: String)
