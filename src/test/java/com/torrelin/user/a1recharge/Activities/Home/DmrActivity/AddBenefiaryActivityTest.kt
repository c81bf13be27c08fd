/*
 * Drives the add-beneficiary screen under Robolectric against the local test server. Each test
 * stores a login token, launches the activity with a customer's mobile and name, and waits for the
 * bank-list load to finish. Waiting works by idling the main looper until a progress dialog closes
 * or ApiInfo.dialog turns null, so network replies get handled on the main thread. Tests check the
 * screen's dialogs, toasts and static fields, and also what the server stored.
 */
package com.torrelin.user.a1recharge.Activities.Home.DmrActivity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText

import com.torrelin.user.a1recharge.ApiTools.ApiInfo
import com.torrelin.user.a1recharge.ApiTools.AppInfo
import com.torrelin.user.a1recharge.ApiTools.TokenInfo
import com.torrelin.user.a1recharge.TestServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: Robolectric's default one leaves the bank list no room
class AddBenefiaryActivityTest {
    private val server = TestServer.server
    private lateinit var activity: AddBenefiaryActivity

    @Before
    fun setUp() {
        // The server object is shared by every test, so this restores the three seeded banks,
        // which a test may clear, and drops beneficiaries added earlier.
        server.banks.clear()
        server.banks.addAll(TestServer.BANKS)
        server.beneficiaries.clear()
    }

    private fun launch(token: String = TestServer.login()) {
        val app = RuntimeEnvironment.getApplication()
        // The token must be saved before the activity is built, because its startup bank-list call
        // is expected to carry it. Passing a token the server never issued makes that call be
        // refused.
        TokenInfo.setSharedPreferences(app, AppInfo.login_key, token)
        val intent = Intent(app, AddBenefiaryActivity::class.java).putExtra("cusmobile", "9000000001").putExtra("cusname", "Asha")
        activity = Robolectric.buildActivity(AddBenefiaryActivity::class.java, intent).setup().get()
        // The last progress dialog is the one this launch opened, and once it closes the bank-list
        // reply has been handled.
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().last()
        waitFor { !loading.isShowing }
    }

    private fun waitFor(done: () -> Boolean) {
        // Fails the test after ten seconds instead of hanging.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more idle runs whatever was posted as the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    private fun submit(name: String, accountNo: String, ifsc: String) {
        activity.edt_name.setText(name)
        activity.edt_account_no.setText(accountNo)
        AddBenefiaryActivity.edt_ifsc.setText(ifsc)
        activity.btn_submit_link.performClick()
        // Relies on hideProgreesDialog clearing ApiInfo.dialog to know that the reply was handled.
        waitFor { ApiInfo.dialog == null }
    }

    private fun enterOtp(otp: String) {
        // Checks the title first so the code goes into the OTP dialog, whose own view is the input
        // field.
        val dialog = latestDialog()
        assertEquals("Enter OTP", shadowOf(dialog).title)
        (shadowOf(dialog).view as EditText).setText(otp)
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        waitFor { ApiInfo.dialog == null }
    }

    @Test
    fun bankListFillsNarrowsWidensAndFillsIfsc() {
        launch()
        val list = AddBenefiaryActivity.RecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        // Two rows stay because "State Bank of India" and "Bank of Baroda" contain "bank of" while
        // "HDFC Bank" does not, so the match is expected to ignore case.
        AddBenefiaryActivity.et_bank.setText("bAnK oF")
        assertEquals(2, list.adapter!!.itemCount)
        AddBenefiaryActivity.et_bank.setText("")
        assertEquals(3, list.adapter!!.itemCount)
        // Rows get views only after the looper runs, so this waits for position 1, "HDFC Bank".
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("HDFC0000001", AddBenefiaryActivity.edt_ifsc.text.toString())
        assertEquals("HDFC Bank", AddBenefiaryActivity.et_bank.text.toString())
    }

    @Test
    fun emptyBankTableShowsNoBankFoundAndWrongTokenShowsNothing() {
        server.banks.clear()
        launch()
        assertEquals("No Bank Found", shadowOf(latestDialog()).message)

        // With a token the server never issued, its "Invalid Token" reply should raise no alert.
        // The latest dialog therefore stays the progress one, and the list gets no adapter.
        launch(token = "not-issued")
        assertTrue(latestDialog() is ProgressDialog)
        assertNull(AddBenefiaryActivity.RecyclerView.adapter)
    }

    @Test
    fun builtInListFillsBankAndIfscOfTheSameIndex() {
        launch()
        activity.txt_bank.performClick()
        // Index 3 is expected to set the bank name and the IFSC of that same index.
        shadowOf(latestDialog()).clickOnItem(3)
        assertEquals("AXIS BANK", activity.txt_bank.text.toString())
        assertEquals("UTIB0000001", AddBenefiaryActivity.edt_ifsc.text.toString())
    }

    @Test
    fun submitNeedsNameAndAccountNumber() {
        launch()
        // Each case must stop at the screen's own check. The server would refuse these too, but
        // with a different message, and beneficiaries stays empty.
        submit("", "123456789012", "UTIB0000001")
        assertEquals("Please Enter Name !", ShadowToast.getTextOfLatestToast())
        submit("Asha Devi", "", "UTIB0000001")
        assertEquals("Please Enter Account Number !", ShadowToast.getTextOfLatestToast())
        assertTrue(server.beneficiaries.isEmpty())
    }

    @Test
    fun addedBeneficiaryIsConfirmedByItsOtp() {
        launch()
        submit("Asha Devi", "123456789012", "UTIB0000001")
        val first = server.beneficiaries.getValue(activity.BENEFICIARYID)
        // Picks a code that surely differs from the random six-digit OTP.
        enterOtp(if (first.otp == "000000") "111111" else "000000")
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing || first.active)

        // A new submit creates a new id and OTP, and BENEFICIARYID must follow it. The mobile
        // comes from the launch extra.
        submit("Asha Devi", "123456789012", "UTIB0000001")
        val second = server.beneficiaries.getValue(activity.BENEFICIARYID)
        assertEquals(listOf("9000000001", "Asha Devi", "123456789012", "UTIB0000001"),
            listOf(second.mobile, second.name, second.account_no, second.ifsc))
        enterOtp(second.otp)
        assertEquals("Beneficiary Added Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing && second.active)
    }

    @Test
    fun refusalShowsServerMessageAndNoServerShowsError() {
        launch()
        // This IFSC has ten characters, one short of the server's pattern of four letters, a zero
        // and six letters or digits, so the server's own refusal message is shown.
        submit("Asha Devi", "123456789012", "UTIB000001")
        assertEquals("Invalid IFSC Code", ShadowToast.getTextOfLatestToast())
        // With the server down the call fails and a generic error toast is expected. Finally
        // restarts the server on the same port because later tests share it.
        server.stop()
        try {
            submit("Asha Devi", "123456789012", "UTIB0000001")
            assertEquals("Error !!", ShadowToast.getTextOfLatestToast())
        } finally {
            server.start()
        }
        assertTrue(server.beneficiaries.isEmpty())
    }

    @Test
    fun backLinkClosesTheScreen() {
        launch()
        activity.back_link.performClick()
        assertTrue(activity.isFinishing)
    }
}
