/*
 * Holds only the status and message of a login reply.
 */
package com.torrelin.user.a1recharge.MODELS.Login

data class Test(val RESPONSESTATUS: String?, val MESSAGE: String?)
