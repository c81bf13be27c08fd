/*
 * Writes and reads strings in the private preferences file named by
 * AppInfo.kotlinsharedpreference, so a value saved under a key is returned later for that key.
 */
package com.torrelin.user.a1recharge.ApiTools

import android.content.Context
import android.content.SharedPreferences

class TokenInfo {
    companion object {
        fun setSharedPreferences(context: Context, Name: String?, Value: String?) {
            try {

                val sharedPref: SharedPreferences = context.getSharedPreferences(
                    AppInfo.kotlinsharedpreference, Context.MODE_PRIVATE
                )
                // commit writes synchronously, blocking the caller, and exceptions are caught
                // silently.
                sharedPref.edit().putString(Name,Value).commit()

            }
            catch (e: Exception){

            }
        }
        fun getSharedPreferences(context: Context, Name: String?):String {
            val sharedPref: SharedPreferences = context.getSharedPreferences(AppInfo.kotlinsharedpreference, Context.MODE_PRIVATE)
            // A missing key returns the empty default, and the template always yields a non-null
            // String.
            return "${sharedPref.getString(Name, "")}"
        }
    }
}
