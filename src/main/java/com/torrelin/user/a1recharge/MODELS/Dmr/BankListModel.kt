/*
 * Holds one bank's name and IFSC code; either may be null.
 */
package com.torrelin.user.a1recharge.MODELS.Dmr

data class BankListModel(val bank: String?, val ifsc: String?)
