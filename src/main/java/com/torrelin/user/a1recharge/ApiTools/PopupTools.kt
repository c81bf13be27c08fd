/*
 * Shows and hides one shared, non-cancelable "Please Wait" dialog, and shows a plain popup with an
 * OK button. showProgressDialog stores the dialog in ApiInfo.dialog, and hideProgreesDialog
 * dismisses it and sets it back to null, so a null ApiInfo.dialog means loading has ended.
 */
package com.torrelin.user.a1recharge.ApiTools

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog

class PopupTools {
    companion object {
        // The dialog is kept in ApiInfo.dialog so that hideProgreesDialog closes the one shown here.
        fun showProgressDialog(activity: Activity) {
            val loading = ProgressDialog(activity)
            loading.setMessage("\tPlease Wait...")
            loading.setCancelable(false)
            loading.show()
            ApiInfo.dialog = loading
        }

        fun hideProgreesDialog(activity: Activity) {
            ApiInfo.dialog?.dismiss()
            ApiInfo.dialog = null
        }

        fun NoRecordPopup(activity: Activity, message: String) {
            // OK has no listener, so it only closes the popup.
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show()
        }
    }
}
