/*
 * Login reply fields are nullable because a refused login leaves out login_key.
 */
package com.torrelin.user.a1recharge.MODELS.Login

data class LoginResponse(
    val RESPONSESTATUS: String?,
    val MESSAGE: String?,
    val login_key: String?,
    val user_type: String?,
    val MemberName: String?,
    val MemberID: String?
)
