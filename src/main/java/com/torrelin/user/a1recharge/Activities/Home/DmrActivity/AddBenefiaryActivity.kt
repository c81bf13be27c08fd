package com.torrelin.user.a1recharge.Activities.Home.DmrActivity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.torrelin.user.a1recharge.Adapters.Dmr.BankList_Adapter
import com.torrelin.user.a1recharge.ApiTools.ApiInfo
import com.torrelin.user.a1recharge.ApiTools.AppInfo
import com.torrelin.user.a1recharge.ApiTools.PopupTools
import com.torrelin.user.a1recharge.ApiTools.TokenInfo
import com.torrelin.user.a1recharge.MODELS.Dmr.BankListModel
import com.torrelin.user.a1recharge.R

import java.util.ArrayList

import org.json.JSONObject

/**
 * Adds a money-transfer beneficiary for the customer passed in the extras in three steps. It loads
 * the bank list, posts the beneficiary, then confirms it with an OTP before the screen closes.
 */
class AddBenefiaryActivity : AppCompatActivity() {
    lateinit var back_link: ImageView
    lateinit var txt_bank: TextView
    lateinit var edt_name: EditText
    lateinit var edt_account_no: EditText
    lateinit var btn_submit_link: Button
    private lateinit var adapter: BankList_Adapter
    val model_list = ArrayList<BankListModel>()

    companion object {
        lateinit var edt_ifsc: EditText

        lateinit var et_bank: EditText
        lateinit var RecyclerView: RecyclerView
    }

    var cusmobile = ""
    var cusname = ""
    var Token: String = ""
    var newText: String = ""
    var BENEFICIARYID: String = ""
    // One queue serves all three calls, and its worker threads stop with the screen.
    private val requestQueue by lazy { Volley.newRequestQueue(this@AddBenefiaryActivity) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_benefiary)

        back_link = findViewById(R.id.back_link)
        txt_bank = findViewById(R.id.txt_bank)
        edt_ifsc = findViewById(R.id.edt_ifsc)
        edt_name = findViewById(R.id.edt_name)
        edt_account_no = findViewById(R.id.edt_account_no)
        et_bank = findViewById(R.id.et_bank)
        btn_submit_link = findViewById(R.id.btn_submit_link)
        RecyclerView = findViewById(R.id.RecyclerView)

        val b = this.intent
        val myPackage = b.extras
        // The activity needs extras, because the !! throws without them. A missing key becomes the
        // text "null" through toString() and is posted as that.
        cusmobile = myPackage!!.getString("cusmobile").toString()
        cusname = myPackage!!.getString("cusname").toString()

        // Read once here. All three requests send this token as the "token" parameter.
        Token = TokenInfo.getSharedPreferences(
            applicationContext,
            AppInfo.login_key
        )

        back_link.setOnClickListener {
            onBackPressed()
        }

        txt_bank.setOnClickListener {
            getbank()

        }

        btn_submit_link.setOnClickListener {

            // Only name and account number are checked here. Bank and IFSC are posted as they
            // stand, even when empty.
            if (edt_name.text.toString() == "") {
                Toast.makeText(this@AddBenefiaryActivity, "Please Enter Name !", Toast.LENGTH_LONG)
                    .show()
            } else if (edt_account_no.text.toString() == "") {
                Toast.makeText(
                    this@AddBenefiaryActivity,
                    "Please Enter Account Number !",
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                HitAddBenefiaryApi()

            }

        }

        et_bank!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // This is lowered here once so filter() does not have to lower the search text for
                // every row.
                newText = editable.toString().toLowerCase()
                filter()

            }
        })
        // Clearing the field on focus fires afterTextChanged with an empty string, so the filter
        // shows the full list each time the field is entered.
        et_bank!!.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            if (b) run { et_bank!!.setText("") }
        }


        // Runs after the views and listeners are set, so the list it fills has its RecyclerView
        // and filter ready.
        HitBankListApi()

    }

    override fun onDestroy() {
        requestQueue.stop()
        super.onDestroy()
    }

    /**
     * Shows only the banks whose name contains newText, without touching model_list.
     */
    fun filter() {
        // The list is only filterable once the bank list has been loaded
        if (!::adapter.isInitialized) {
            return
        }
        // A new list goes to the adapter so model_list stays complete. A shorter search can then
        // widen the results again.
        val temp = java.util.ArrayList<BankListModel>()
        for (d in model_list) {
            // Both sides are lower case, because newText is lowered in afterTextChanged, so the
            // match ignores case. An empty newText matches every bank.
            if (d.bank?.toLowerCase()?.contains(newText)!!) {
                temp.add(d)
            }
        }
        adapter!!.updateList(temp)
    }

    fun HitBankListApi() {
        // Cleared first so a repeated call does not append the banks a second time.
        model_list.clear()
        var loading = ProgressDialog(this@AddBenefiaryActivity)
        loading.setMessage("\tPlease Wait...")
        loading.setCancelable(false)
        loading.show()
        try {

            var URL = ApiInfo.dmr_bank_list
            val registerRequest1 =
                object : StringRequest(
                    Request.Method.POST,
                    URL,
                    Response.Listener<String?> { response ->
                        System.out.println("bank_list_response" + response)

                        // Closed before parsing so the dialog goes away even when the JSON is
                        // malformed.
                        loading.dismiss()

                        try {


                            val obj = JSONObject(response)
                            val jsonarraY = obj.getJSONArray("server")
                            // Only the first element of "server" is read. A RESPONSESTATUS other
                            // than "1" leaves the list empty with no message.
                            val inobject = jsonarraY.getJSONObject(0)

                            if (inobject.getString("RESPONSESTATUS") == "1") {

                                val inside = inobject.getJSONArray("data")
                                if (inside.length() > 0) {
                                    // This range is inclusive, so it covers indexes 0 to length-1.
                                    // For example, 3 banks give i = 0, 1 and 2.
                                    for (i in 0..inside.length() - 1) {
                                        val insider = inside.getJSONObject(i)

                                        var bank = insider.getString("bank_name")
                                        var ifsc = insider.getString("ifsc")


                                        val model = BankListModel(bank, ifsc)


                                        model_list.add(model)
                                        adapter = BankList_Adapter(
                                            applicationContext,
                                            model_list
                                        )
                                        val layoutManager: RecyclerView.LayoutManager =
                                            LinearLayoutManager(applicationContext)
                                        RecyclerView.setLayoutManager(layoutManager)
                                        RecyclerView.setItemAnimator(DefaultItemAnimator())
                                        RecyclerView.setAdapter(adapter)
                                        adapter!!.notifyDataSetChanged()


                                    }
                                } else {
                                    // This runs only when the status is "1" but "data" is empty.
                                    PopupTools.NoRecordPopup(this@AddBenefiaryActivity, "No Bank Found")

                                }


                            }
                        } catch (e: Exception) {
                            loading.dismiss()

                            System.out.println("ExceptionBankList" + e)

                        }
                    },
                    Response.ErrorListener { error ->
                        loading.dismiss()
                    }
                ) {
                    override fun getParams(): MutableMap<String, String> {
                        val params = HashMap<String, String>()
                        params["token"] = Token
                        return params
                    }
                }

            requestQueue
                .add(registerRequest1)
            // Zero retries, and a retry() that rethrows, send a timeout or failure straight to the
            // error listener. This POST is never sent a second time.
            registerRequest1.setRetryPolicy(object : RetryPolicy {
                override fun getCurrentTimeout(): Int {
                    return DefaultRetryPolicy.DEFAULT_TIMEOUT_MS
                }

                override fun getCurrentRetryCount(): Int {
                    return 0
                }

                override fun retry(error: VolleyError) {
                    throw error
                }
            })
        } catch (e: Exception) {
        }

    }

    /**
     * Offers a fixed bank list with matching IFSC codes, separate from the list the server
     * returns.
     */
    private fun getbank() {
        val builderSingle = AlertDialog.Builder(this)
        builderSingle.setTitle("Select Bank Name:-")

        val arrayAdapter =
            ArrayAdapter<String>(this, android.R.layout.simple_selectable_list_item)
        arrayAdapter.add("Abhyudaya Co-operative Bank")
        arrayAdapter.add("ADARSH CO OPERATIVE BANK LTD")
        arrayAdapter.add("ALLAHABAD BANK")
        arrayAdapter.add("AXIS BANK")
        arrayAdapter.add("BANK OF INDIA (BOI)")
        arrayAdapter.add("Bank Of India Credit Card")
        arrayAdapter.add("BANK OF MAHARASHTRA")

        arrayAdapter.add("CANARA BANK")
        arrayAdapter.add("Canara Bank Credit Card ")
        arrayAdapter.add("Central Bank of India")

        arrayAdapter.add("STATE BANK OF INDIA")
        arrayAdapter.add("State Bank of India Credit Card ")
        arrayAdapter.add("Allahabad UP Gramin Bank")
        arrayAdapter.add("AIRTEL PAYMENTS BANK")
        arrayAdapter.add("AKHAND ANAND CO OP BANK LTD")
        arrayAdapter.add("HDFC BANK LTD")

        arrayAdapter.add("HDFC CREDIT CARD")
        arrayAdapter.add("HSBC")
        arrayAdapter.add("HSBC Bank")
        arrayAdapter.add("HSBC Credit Card")
        arrayAdapter.add("Aditya Birla Idea Payments Bank")
        arrayAdapter.add("Ahmedabad District Cooperative Bank")
        arrayAdapter.add("Ahmednagar Merchant Co-op Bank Ltd")
        arrayAdapter.add("Akola District Central Co-Op Bank")
        arrayAdapter.add("Almora Urban Co.operative Bank")
        arrayAdapter.add("Almora Zila Sahakari Bank Ltd.")
        arrayAdapter.add("ANDHRA BANK")

        arrayAdapter.add("ANDAMAN AND NICOBAR STATE COOP BANK LTD")
        arrayAdapter.add("American Express Credit Card")
        arrayAdapter.add("AMBARNATH JAI HIND COOP BANK LTD")
        arrayAdapter.add("Andhra Pradesh Grameena Vikas Bank")
        arrayAdapter.add("Andhra Pradesh State Co-Op Bank")
        arrayAdapter.add("Andhra Pragathi Grameena Bank")
        arrayAdapter.add("ANGUL CENTRAL CO-OP BANK LTD")
        arrayAdapter.add("APNA Sahakari Bank Ltd")
        arrayAdapter.add("Arunachal Pradesh Rural Bank")
        arrayAdapter.add("Aryavat Gramin Bank")
        arrayAdapter.add("ASKA CENTRAL CO-OP BANK LTD")

        arrayAdapter.add("Assam Gramin Vikash Bank")
        arrayAdapter.add("AU SMALL FINANCE BANK LIMITED")
        arrayAdapter.add("Bank of Baroda")
        arrayAdapter.add("BANKI CENTRAL CO-OP BANK LTD")
        arrayAdapter.add("BARCLAYS BANK PLC")
        arrayAdapter.add("Barclays Credit Card")
        arrayAdapter.add("Baroda Gujarat Gramin Bank")
        arrayAdapter.add("Baroda Rajasthan Kshetriya Gramin Bank")
        arrayAdapter.add("Baroda Uttar Pradesh Gramin Bank")
        arrayAdapter.add("Bassein Catholic Co-operative Bank Ltd")

        arrayAdapter.add("BERHAMPORE CENTRAL CO-OP BANK LTD")
        arrayAdapter.add("Bhagini Nivedita Sahakari Bank Ltd., Pune")
        arrayAdapter.add("Bharatiya Mahila Bank")
        arrayAdapter.add("BHAWANIPATNA CENTRAL CO-OP BANK LTD")
        arrayAdapter.add("Bihar Kshetriya Gramin Bank")
        arrayAdapter.add("Bihar State Co-operative Bank Ltd")
        arrayAdapter.add("BNP PARIBAS")
        arrayAdapter.add("BOLANGIR CENTRAL CO-OP BANK LTD")
        arrayAdapter.add("BOMBAY MERCANTILE CO OP BANK")
        arrayAdapter.add("BOMBAY MERCANTILE CO OP BANK LTD")
        arrayAdapter.add("BOUDH CENTRAL CO-OP BANK LTD")
        arrayAdapter.add("C.G. RAJYA SAHAKARI BANK MYDT. RAIPUR")
        arrayAdapter.add("CORPORATION BANK")
        arrayAdapter.add("ICICI BANK LTD")
        arrayAdapter.add("IDFC Bank")


        // IFSC codes, index-aligned with the bank names above
        val arrayAdapter1 =
            ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice)
        arrayAdapter1.add("ABHY0065012")
        arrayAdapter1.add("HDFC0CADARS")
        arrayAdapter1.add("ALLA0212050")
        arrayAdapter1.add("UTIB0000001")
        arrayAdapter1.add("AUCB0000019")
        arrayAdapter1.add("BKID0000101")
        arrayAdapter1.add("MAHB0000001")

        arrayAdapter1.add("CNRB0002823")
        arrayAdapter1.add("CNRB0001912")
        arrayAdapter1.add("CBIN0280658")

        arrayAdapter1.add("SBIN0000001")
        arrayAdapter1.add("SBIN00CARDS")
        arrayAdapter1.add("BKID0ARYAGB")
        arrayAdapter1.add("AIRP0000001")
        arrayAdapter1.add("HDFC0CAACOB")
        arrayAdapter1.add("HDFC0000001")

        arrayAdapter1.add("HDFC0000002")
        arrayAdapter1.add("HSBC0110007")
        arrayAdapter1.add("HSBC0000001")
        arrayAdapter1.add("HSBC0400002")
        arrayAdapter1.add("ABPB0000001")
        arrayAdapter1.add("GSCB0ADC001")
        arrayAdapter1.add("HDFC0CMBANK")
        arrayAdapter1.add("ADCC0000001")
        arrayAdapter1.add("AUCB0000019")
        arrayAdapter1.add("YESB0AZSB01")
        arrayAdapter1.add("ANDB0000001")

        arrayAdapter1.add("HDFC0CANSCB")
        arrayAdapter1.add("SCBL0036020")
        arrayAdapter1.add("ICIC00AJHCB")
        arrayAdapter1.add("SBIN0RRAPGB")
        arrayAdapter1.add("ALBL0000001")
        arrayAdapter1.add("APGB0005059")
        arrayAdapter1.add("YESB0ACCB01")
        arrayAdapter1.add("ASBL0000056")
        arrayAdapter1.add("SBIN0RRARGB")
        arrayAdapter1.add("BKID0ARYAGB")
        arrayAdapter1.add("UTIB0SASKAC")
        arrayAdapter1.add("UTBI0RRBAGB")
        arrayAdapter1.add("AUBL0002016")
        arrayAdapter1.add("BARB0NAJDEL")
        arrayAdapter1.add("YESB0BNKCCB")

        arrayAdapter1.add("BARC0000001")
        arrayAdapter1.add("BARC0INBBIR")
        arrayAdapter1.add("BARB0BGGBXX")
        arrayAdapter1.add("BARB0BRGBXX")
        arrayAdapter1.add("BARB0BUPGBX")
        arrayAdapter1.add("BACB0000001")
        arrayAdapter1.add("IBKL0216BCB")
        arrayAdapter1.add("HDFC0CBNBNK")
        arrayAdapter1.add("BMBL0000001")
        arrayAdapter1.add("ICIC00BHCCB")
        arrayAdapter1.add("UCBA0RRBBKG")

        arrayAdapter1.add("YESB0BSCB01")
        arrayAdapter1.add("BNPA0000001")
        arrayAdapter1.add("YESB0BDCB00")
        arrayAdapter1.add("HDFC0CBMC14")
        arrayAdapter1.add("UTIB0000002")

        arrayAdapter1.add("YESB0BCCB00")
        arrayAdapter1.add("CBIN0CGDCBN")
        arrayAdapter1.add("CORP0000001")
        arrayAdapter1.add("ICIC0000001")
        arrayAdapter1.add("IDFB0041204")

        builderSingle.setNegativeButton(
            "cancel",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            }
        )

        // Tapping a row fills both the bank name and the IFSC taken from the same index, and the
        // dialog then closes. Both lists hold 63 entries, so any name added or removed needs its
        // IFSC at the same position. Otherwise the wrong code is filled in, or getItem goes out of
        // range.
        builderSingle.setAdapter(
            arrayAdapter
        ) { dialog, which ->
            val strName = arrayAdapter.getItem(which)
            val strName1 = arrayAdapter1.getItem(which)

            txt_bank.setText(arrayAdapter.getItem(which))
            edt_ifsc.setText(arrayAdapter1.getItem(which))

        }
        builderSingle.show()
    }

    /**
     * Posts the beneficiary details. On success it stores BENEFICIARYID and asks for the OTP that
     * HitCheckOtpApi sends back.
     */
    fun HitAddBenefiaryApi() {

        PopupTools.showProgressDialog(this@AddBenefiaryActivity)

        try {

            var URL = ApiInfo.beneficiary_add
            var obj: JSONObject? = null

            val registerRequest1 =
                object : StringRequest(
                    Request.Method.POST, URL,
                    Response.Listener<String> { response ->
                        PopupTools.hideProgreesDialog(this@AddBenefiaryActivity)
                        try {
                            obj = JSONObject(response)
                            val inobject = obj!!.getJSONArray("server").getJSONObject(0)
                            if (inobject.getString("RESPONSESTATUS") == "1") {
                                // Kept on the activity because HitCheckOtpApi posts it as
                                // "beneficiary_id". If the OTP dialog is cancelled, the value
                                // stays until the next successful add.
                                BENEFICIARYID = inobject.getString("BENEFICIARYID")

                                // Ask for the OTP sent to confirm the new beneficiary
                                val edt_otp = EditText(this@AddBenefiaryActivity)
                                // Submit posts the text as typed, so an empty OTP is sent too.
                                // Cancel only closes the dialog.
                                AlertDialog.Builder(this@AddBenefiaryActivity)
                                    .setTitle("Enter OTP")
                                    .setView(edt_otp)
                                    .setPositiveButton("Submit") { _, _ ->
                                        HitCheckOtpApi(edt_otp.text.toString())
                                    }
                                    .setNegativeButton("cancel", null)
                                    .show()
                            } else {
                                // A failed add shows the server's MESSAGE and leaves the form
                                // filled in for another try.
                                Toast.makeText(
                                    this@AddBenefiaryActivity,
                                    inobject.getString("MESSAGE"),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: Exception) {
                            System.out.println("ExceptionAddBeneficiary" + e)
                        }
                    },
                    Response.ErrorListener { error ->
                        PopupTools.hideProgreesDialog(this@AddBenefiaryActivity)
                        Toast.makeText(
                            this@AddBenefiaryActivity,
                            "Error !!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                ) {
                    // Values are read from the views when Volley builds the body. The bank name
                    // comes from txt_bank and the IFSC from edt_ifsc.
                    override fun getParams(): MutableMap<String, String> {
                        val params = HashMap<String, String>()
                        params["token"] = Token
                        params["mobile"] = cusmobile
                        params["name"] = edt_name.text.toString()
                        params["account_no"] = edt_account_no.text.toString()
                        params["ifsc"] = edt_ifsc.text.toString()
                        params["bank"] = txt_bank.text.toString()
                        return params
                    }
                }

            requestQueue
                .add(registerRequest1)
            // No retry here, so a slow reply never makes Volley post the same beneficiary twice.
            // The error listener shows "Error !!" instead.
            registerRequest1.setRetryPolicy(object : RetryPolicy {
                override fun getCurrentTimeout(): Int {
                    return DefaultRetryPolicy.DEFAULT_TIMEOUT_MS
                }

                override fun getCurrentRetryCount(): Int {
                    return 0
                }

                override fun retry(error: VolleyError) {
                    throw error
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Confirms the beneficiary stored in BENEFICIARYID with the OTP the user typed.
     */
    fun HitCheckOtpApi(OTP: String) {

        PopupTools.showProgressDialog(this@AddBenefiaryActivity)

        try {

            var URL = ApiInfo.beneficiary_add_verify_otp
            var obj: JSONObject? = null

            val registerRequest1 =
                object : StringRequest(
                    Request.Method.POST, URL,
                    Response.Listener<String> { response ->
                        PopupTools.hideProgreesDialog(this@AddBenefiaryActivity)
                        try {
                            obj = JSONObject(response)
                            val inobject = obj!!.getJSONArray("server").getJSONObject(0)
                            // The server's MESSAGE is shown whether or not the OTP was accepted.
                            Toast.makeText(
                                this@AddBenefiaryActivity,
                                inobject.getString("MESSAGE"),
                                Toast.LENGTH_LONG
                            ).show()
                            if (inobject.getString("RESPONSESTATUS") == "1") {
                                // The activity closes only on status "1". Any other status keeps
                                // it open.
                                finish()
                            }
                        } catch (e: Exception) {
                            System.out.println("ExceptionCheckOtp" + e)
                        }
                    },
                    Response.ErrorListener { error ->
                        PopupTools.hideProgreesDialog(this@AddBenefiaryActivity)
                        Toast.makeText(
                            this@AddBenefiaryActivity,
                            "Error !!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                ) {
                    override fun getParams(): MutableMap<String, String> {
                        val params = HashMap<String, String>()
                        params["token"] = Token
                        params["mobile"] = cusmobile
                        params["beneficiary_id"] = BENEFICIARYID
                        params["otp"] = OTP
                        return params
                    }
                }

            requestQueue
                .add(registerRequest1)
            // The OTP is posted once only. After a timeout the user sees "Error !!" and the
            // activity stays open.
            registerRequest1.setRetryPolicy(object : RetryPolicy {
                override fun getCurrentTimeout(): Int {
                    return DefaultRetryPolicy.DEFAULT_TIMEOUT_MS
                }

                override fun getCurrentRetryCount(): Int {
                    return 0
                }

                override fun retry(error: VolleyError) {
                    throw error
                }
            })
        } catch (e: Exception) {
        }
    }


}
