/*
 * Lets a user add a bank beneficiary for the customer whose mobile number and name arrive in the
 * launching intent, then confirm it with an OTP. On start it fetches a bank list from the server
 * into a RecyclerView, which typing in et_bank filters. A tap on txt_bank opens a fixed picker
 * that fills the bank name and IFSC together. Submit sends the add request. Its success reply
 * stores BENEFICIARYID and opens an OTP dialog, whose verify request needs that ID, so
 * verification only makes sense after a successful add. All three POSTs share one Volley queue and
 * the login token, and each is sent with retries disabled.
 */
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

class AddBenefiaryActivity : AppCompatActivity() {
    /**
     * View references bound in onCreate after setContentView; reading any of them before that
     * throws, because they are lateinit.
     */
    lateinit var back_link: ImageView
    lateinit var txt_bank: TextView
    lateinit var edt_name: EditText
    lateinit var edt_account_no: EditText
    lateinit var btn_submit_link: Button
    /**
     * Assigned only once the first bank row has been parsed, so filter() tests isInitialized
     * before using it.
     */
    private lateinit var adapter: BankList_Adapter
    /**
     * Full, unfiltered bank list from the server. HitBankListApi clears it before loading, and
     * filter() only reads it to build subsets, so clearing the search brings every row back.
     */
    val model_list = ArrayList<BankListModel>()

    /**
     * These views are held in the companion object, so they can be reached without an activity
     * instance, and each onCreate overwrites them with the newest screen's views.
     */
    companion object {
        lateinit var edt_ifsc: EditText

        lateinit var et_bank: EditText
        lateinit var RecyclerView: RecyclerView
    }

    /**
     * Both customer fields come from intent extras; a missing key gives the four-character string
     * "null", because toString() is called on a nullable String.
     */
    var cusmobile = ""
    var cusname = ""
    /**
     * Login token read from shared preferences in onCreate and sent as the "token" form field on
     * every request this screen makes.
     */
    var Token: String = ""
    /**
     * Lower-cased search text, written by the et_bank watcher and read by filter().
     */
    var newText: String = ""
    /**
     * Written by a successful add response and read by HitCheckOtpApi, which sends it as
     * "beneficiary_id".
     */
    var BENEFICIARYID: String = ""
    // One queue serves all three calls, and its worker threads stop with the screen.
    private val requestQueue by lazy { Volley.newRequestQueue(this@AddBenefiaryActivity) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_add_benefiary)

        back_link = findViewById(R.id.back_link)
        txt_bank = findViewById(R.id.txt_bank)
        edt_ifsc = findViewById(R.id.edt_ifsc)
        edt_name = findViewById(R.id.edt_name)
        edt_account_no = findViewById(R.id.edt_account_no)
        et_bank = findViewById(R.id.et_bank)
        btn_submit_link = findViewById(R.id.btn_submit_link)
        RecyclerView = findViewById(R.id.RecyclerView)

        val extras = intent.extras
        // The `!!` makes the screen throw at start if it was launched with no extras at all.
        cusmobile = extras!!.getString("cusmobile").toString()
        cusname = extras.getString("cusname").toString()

        Token = TokenInfo.getSharedPreferences(
            applicationContext,
            AppInfo.login_key
        )

        back_link.setOnClickListener {
            onBackPressed()
        }

        // Opens the fixed picker dialog, which sets both txt_bank and edt_ifsc from the same list
        // position.
        txt_bank.setOnClickListener {
            getbank()

        }

        btn_submit_link.setOnClickListener {

            // The checks run in order, so only the first empty field is reported. The text is
            // compared untrimmed, so a value of only spaces passes.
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

        // Only afterTextChanged does any work: it lower-cases the text and re-filters. For
        // example, typing "Hdfc" becomes "hdfc", which matches "hdfc bank ltd".
        et_bank.addTextChangedListener(object : TextWatcher {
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
                newText = editable.toString().toLowerCase()
                filter()

            }
        })
        // Focusing the field clears it. That fires afterTextChanged with "", and every name
        // contains "", so the full list is shown again.
        et_bank.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) et_bank.setText("")
        }


        // Started last, after all listeners are in place, so the list can fill while the user
        // types.
        HitBankListApi()

    }

    override fun onDestroy() {
        // The queue is stopped before super.onDestroy, so its dispatcher threads end with the
        // screen.
        requestQueue.stop()
        super.onDestroy()
    }

    /**
     * Case-insensitive substring match of newText against each bank name. It builds a fresh list
     * and hands it to the adapter, leaving model_list untouched. Calls made before the first load
     * return early.
     */
    fun filter() {
        // The list is only filterable once the bank list has been loaded
        if (!::adapter.isInitialized) {
            return
        }
        val temp = ArrayList<BankListModel>()
        for (d in model_list) {
            if (d.bank?.toLowerCase()?.contains(newText)!!) {
                temp.add(d)
            }
        }
        adapter.updateList(temp)
    }

    /**
     * Clears the old rows and shows a non-cancelable progress dialog, then posts only the token.
     * The reply is read from server[0]; if RESPONSESTATUS is "1", each entry of data becomes a
     * BankListModel.
     */
    fun HitBankListApi() {
        model_list.clear()
        // Success, parse failure and network error each dismiss this dialog, so the blocking
        // spinner cannot stay up after any reply.
        var loading = ProgressDialog(this@AddBenefiaryActivity)
        loading.setMessage("\tPlease Wait...")
        loading.setCancelable(false)
        loading.show()
        try {

            var URL = ApiInfo.dmr_bank_list
            val bankListRequest =
                object : StringRequest(
                    Request.Method.POST,
                    URL,
                    Response.Listener<String?> { response ->
                        System.out.println("bank_list_response" + response)

                        // Dismissed before parsing, so a malformed body still frees the screen.
                        // The later dismiss in the catch acts on a dialog that is no longer
                        // showing.
                        loading.dismiss()

                        try {


                            val obj = JSONObject(response)
                            val jsonArray = obj.getJSONArray("server")
                            val inobject = jsonArray.getJSONObject(0)

                            // A status other than "1" adds no rows and shows nothing, so the list
                            // stays empty.
                            if (inobject.getString("RESPONSESTATUS") == "1") {

                                val inside = inobject.getJSONArray("data")
                                // An empty data array shows the "No Bank Found" popup instead of
                                // an empty list.
                                if (inside.length() > 0) {
                                    // Inclusive range: for a length of 3 it visits indices 0, 1
                                    // and 2.
                                    for (i in 0..inside.length() - 1) {
                                        val insider = inside.getJSONObject(i)

                                        var bank = insider.getString("bank_name")
                                        var ifsc = insider.getString("ifsc")


                                        val model = BankListModel(bank, ifsc)


                                        model_list.add(model)
                                        // On each row a new adapter is built over the same
                                        // model_list and attached. After the last row, the
                                        // attached adapter sees every row; three rows, for
                                        // example, build three adapters, and the third stays
                                        // attached.
                                        adapter = BankList_Adapter(
                                            applicationContext,
                                            model_list
                                        )
                                        val layoutManager: RecyclerView.LayoutManager =
                                            LinearLayoutManager(applicationContext)
                                        RecyclerView.setLayoutManager(layoutManager)
                                        RecyclerView.setItemAnimator(DefaultItemAnimator())
                                        RecyclerView.setAdapter(adapter)
                                        adapter.notifyDataSetChanged()


                                    }
                                } else {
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
                    // Sent as the form body; this request carries nothing but the token.
                    override fun getParams(): MutableMap<String, String> {
                        val params = HashMap<String, String>()
                        params["token"] = Token
                        return params
                    }
                }

            requestQueue
                .add(bankListRequest)
            // The policy is set on the same request object that was queued. It gives the default
            // timeout and a retry count of 0, and retry() rethrows, so Volley does not resend and
            // passes the failure to the error listener.
            bankListRequest.setRetryPolicy(object : RetryPolicy {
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
     * Builds a picker from two parallel lists, each with 63 entries. A tap on row i shows bank
     * name i and puts IFSC entry i in edt_ifsc; row 0, for example, gives "Abhyudaya Co-operative
     * Bank" with "ABHY0065012".
     */
    private fun getbank() {
        val builderSingle = AlertDialog.Builder(this)
        builderSingle.setTitle("Select Bank Name:-")

        val bankAdapter =
            ArrayAdapter<String>(this, android.R.layout.simple_selectable_list_item)
        bankAdapter.add("Abhyudaya Co-operative Bank")
        bankAdapter.add("ADARSH CO OPERATIVE BANK LTD")
        bankAdapter.add("ALLAHABAD BANK")
        bankAdapter.add("AXIS BANK")
        bankAdapter.add("BANK OF INDIA (BOI)")
        bankAdapter.add("Bank Of India Credit Card")
        bankAdapter.add("BANK OF MAHARASHTRA")

        bankAdapter.add("CANARA BANK")
        bankAdapter.add("Canara Bank Credit Card ")
        bankAdapter.add("Central Bank of India")

        bankAdapter.add("STATE BANK OF INDIA")
        bankAdapter.add("State Bank of India Credit Card ")
        bankAdapter.add("Allahabad UP Gramin Bank")
        bankAdapter.add("AIRTEL PAYMENTS BANK")
        bankAdapter.add("AKHAND ANAND CO OP BANK LTD")
        bankAdapter.add("HDFC BANK LTD")

        bankAdapter.add("HDFC CREDIT CARD")
        bankAdapter.add("HSBC")
        bankAdapter.add("HSBC Bank")
        bankAdapter.add("HSBC Credit Card")
        bankAdapter.add("Aditya Birla Idea Payments Bank")
        bankAdapter.add("Ahmedabad District Cooperative Bank")
        bankAdapter.add("Ahmednagar Merchant Co-op Bank Ltd")
        bankAdapter.add("Akola District Central Co-Op Bank")
        bankAdapter.add("Almora Urban Co.operative Bank")
        bankAdapter.add("Almora Zila Sahakari Bank Ltd.")
        bankAdapter.add("ANDHRA BANK")

        bankAdapter.add("ANDAMAN AND NICOBAR STATE COOP BANK LTD")
        bankAdapter.add("American Express Credit Card")
        bankAdapter.add("AMBARNATH JAI HIND COOP BANK LTD")
        bankAdapter.add("Andhra Pradesh Grameena Vikas Bank")
        bankAdapter.add("Andhra Pradesh State Co-Op Bank")
        bankAdapter.add("Andhra Pragathi Grameena Bank")
        bankAdapter.add("ANGUL CENTRAL CO-OP BANK LTD")
        bankAdapter.add("APNA Sahakari Bank Ltd")
        bankAdapter.add("Arunachal Pradesh Rural Bank")
        bankAdapter.add("Aryavat Gramin Bank")
        bankAdapter.add("ASKA CENTRAL CO-OP BANK LTD")

        bankAdapter.add("Assam Gramin Vikash Bank")
        bankAdapter.add("AU SMALL FINANCE BANK LIMITED")
        bankAdapter.add("Bank of Baroda")
        bankAdapter.add("BANKI CENTRAL CO-OP BANK LTD")
        bankAdapter.add("BARCLAYS BANK PLC")
        bankAdapter.add("Barclays Credit Card")
        bankAdapter.add("Baroda Gujarat Gramin Bank")
        bankAdapter.add("Baroda Rajasthan Kshetriya Gramin Bank")
        bankAdapter.add("Baroda Uttar Pradesh Gramin Bank")
        bankAdapter.add("Bassein Catholic Co-operative Bank Ltd")

        bankAdapter.add("BERHAMPORE CENTRAL CO-OP BANK LTD")
        bankAdapter.add("Bhagini Nivedita Sahakari Bank Ltd., Pune")
        bankAdapter.add("Bharatiya Mahila Bank")
        bankAdapter.add("BHAWANIPATNA CENTRAL CO-OP BANK LTD")
        bankAdapter.add("Bihar Kshetriya Gramin Bank")
        bankAdapter.add("Bihar State Co-operative Bank Ltd")
        bankAdapter.add("BNP PARIBAS")
        bankAdapter.add("BOLANGIR CENTRAL CO-OP BANK LTD")
        bankAdapter.add("BOMBAY MERCANTILE CO OP BANK")
        bankAdapter.add("BOMBAY MERCANTILE CO OP BANK LTD")
        bankAdapter.add("BOUDH CENTRAL CO-OP BANK LTD")
        bankAdapter.add("C.G. RAJYA SAHAKARI BANK MYDT. RAIPUR")
        bankAdapter.add("CORPORATION BANK")
        bankAdapter.add("ICICI BANK LTD")
        bankAdapter.add("IDFC Bank")


        // IFSC codes, index-aligned with the bank names above
        val ifscAdapter =
            ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice)
        // This adapter is never shown. It only stores IFSC strings by position, so an entry added
        // or removed here must be matched in bankAdapter above.
        ifscAdapter.add("ABHY0065012")
        ifscAdapter.add("HDFC0CADARS")
        ifscAdapter.add("ALLA0212050")
        ifscAdapter.add("UTIB0000001")
        ifscAdapter.add("AUCB0000019")
        ifscAdapter.add("BKID0000101")
        ifscAdapter.add("MAHB0000001")

        ifscAdapter.add("CNRB0002823")
        ifscAdapter.add("CNRB0001912")
        ifscAdapter.add("CBIN0280658")

        ifscAdapter.add("SBIN0000001")
        ifscAdapter.add("SBIN00CARDS")
        ifscAdapter.add("BKID0ARYAGB")
        ifscAdapter.add("AIRP0000001")
        ifscAdapter.add("HDFC0CAACOB")
        ifscAdapter.add("HDFC0000001")

        ifscAdapter.add("HDFC0000002")
        ifscAdapter.add("HSBC0110007")
        ifscAdapter.add("HSBC0000001")
        ifscAdapter.add("HSBC0400002")
        ifscAdapter.add("ABPB0000001")
        ifscAdapter.add("GSCB0ADC001")
        ifscAdapter.add("HDFC0CMBANK")
        ifscAdapter.add("ADCC0000001")
        ifscAdapter.add("AUCB0000019")
        ifscAdapter.add("YESB0AZSB01")
        ifscAdapter.add("ANDB0000001")

        ifscAdapter.add("HDFC0CANSCB")
        ifscAdapter.add("SCBL0036020")
        ifscAdapter.add("ICIC00AJHCB")
        ifscAdapter.add("SBIN0RRAPGB")
        ifscAdapter.add("ALBL0000001")
        ifscAdapter.add("APGB0005059")
        ifscAdapter.add("YESB0ACCB01")
        ifscAdapter.add("ASBL0000056")
        ifscAdapter.add("SBIN0RRARGB")
        ifscAdapter.add("BKID0ARYAGB")
        ifscAdapter.add("UTIB0SASKAC")
        ifscAdapter.add("UTBI0RRBAGB")
        ifscAdapter.add("AUBL0002016")
        ifscAdapter.add("BARB0NAJDEL")
        ifscAdapter.add("YESB0BNKCCB")

        ifscAdapter.add("BARC0000001")
        ifscAdapter.add("BARC0INBBIR")
        ifscAdapter.add("BARB0BGGBXX")
        ifscAdapter.add("BARB0BRGBXX")
        ifscAdapter.add("BARB0BUPGBX")
        ifscAdapter.add("BACB0000001")
        ifscAdapter.add("IBKL0216BCB")
        ifscAdapter.add("HDFC0CBNBNK")
        ifscAdapter.add("BMBL0000001")
        ifscAdapter.add("ICIC00BHCCB")
        ifscAdapter.add("UCBA0RRBBKG")

        ifscAdapter.add("YESB0BSCB01")
        ifscAdapter.add("BNPA0000001")
        ifscAdapter.add("YESB0BDCB00")
        ifscAdapter.add("HDFC0CBMC14")
        ifscAdapter.add("UTIB0000002")

        ifscAdapter.add("YESB0BCCB00")
        ifscAdapter.add("CBIN0CGDCBN")
        ifscAdapter.add("CORP0000001")
        ifscAdapter.add("ICIC0000001")
        ifscAdapter.add("IDFB0041204")

        // Cancel closes the picker and leaves txt_bank and edt_ifsc as they were.
        builderSingle.setNegativeButton(
            "cancel",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            }
        )

        // `which` is the tapped row's position, used as the index into both adapters. A list-item
        // tap also closes the dialog.
        builderSingle.setAdapter(
            bankAdapter
        ) { dialog, which ->
            txt_bank.setText(bankAdapter.getItem(which))
            edt_ifsc.setText(ifscAdapter.getItem(which))

        }
        builderSingle.show()
    }

    /**
     * Shows the shared progress dialog and posts the customer mobile with the typed name, account
     * number, IFSC and bank. A "1" status opens the OTP prompt; any other status shows the
     * server's MESSAGE; a network error shows a generic toast.
     */
    fun HitAddBenefiaryApi() {

        PopupTools.showProgressDialog(this@AddBenefiaryActivity)

        try {

            var URL = ApiInfo.beneficiary_add

            val addBenefiaryRequest =
                object : StringRequest(
                    Request.Method.POST, URL,
                    Response.Listener<String> { response ->
                        PopupTools.hideProgreesDialog(this@AddBenefiaryActivity)
                        try {
                            val obj = JSONObject(response)
                            // Each API on this screen replies with a JSON object whose "server"
                            // array holds the result in its first element.
                            val inobject = obj.getJSONArray("server").getJSONObject(0)
                            if (inobject.getString("RESPONSESTATUS") == "1") {
                                // Overwritten on every successful add, so the OTP check always
                                // refers to the most recently added beneficiary.
                                BENEFICIARYID = inobject.getString("BENEFICIARYID")

                                // Ask for the OTP sent to confirm the new beneficiary
                                val edt_otp = EditText(this@AddBenefiaryActivity)
                                // Cancel only closes the prompt. BENEFICIARYID stays set, and
                                // pressing Submit again sends a new add request.
                                AlertDialog.Builder(this@AddBenefiaryActivity)
                                    .setTitle("Enter OTP")
                                    .setView(edt_otp)
                                    .setPositiveButton("Submit") { _, _ ->
                                        HitCheckOtpApi(edt_otp.text.toString())
                                    }
                                    .setNegativeButton("cancel", null)
                                    .show()
                            } else {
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
                    // The view values are read when Volley builds the request body, not when
                    // Submit was tapped. The bank field sends txt_bank's text, which is set only
                    // by the fixed picker.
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
                .add(addBenefiaryRequest)
            addBenefiaryRequest.setRetryPolicy(object : RetryPolicy {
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
     * Needs BENEFICIARYID from a successful add. It posts that ID with the token, customer mobile
     * and the typed OTP.
     */
    fun HitCheckOtpApi(OTP: String) {

        PopupTools.showProgressDialog(this@AddBenefiaryActivity)

        try {

            var URL = ApiInfo.beneficiary_add_verify_otp

            val checkOtpRequest =
                object : StringRequest(
                    Request.Method.POST, URL,
                    Response.Listener<String> { response ->
                        PopupTools.hideProgreesDialog(this@AddBenefiaryActivity)
                        try {
                            val obj = JSONObject(response)
                            val inobject = obj.getJSONArray("server").getJSONObject(0)
                            // The server MESSAGE is shown whatever the status, so a wrong OTP
                            // shows the server's own explanation.
                            Toast.makeText(
                                this@AddBenefiaryActivity,
                                inobject.getString("MESSAGE"),
                                Toast.LENGTH_LONG
                            ).show()
                            // Only a "1" status closes the screen. Otherwise the user stays here
                            // with the OTP prompt already gone, and reaching it again means
                            // submitting the add request again.
                            if (inobject.getString("RESPONSESTATUS") == "1") {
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
                    // The OTP is passed in rather than read from a view, because the EditText that
                    // held it belongs to the dialog that has already closed.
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
                .add(checkOtpRequest)
            checkOtpRequest.setRetryPolicy(object : RetryPolicy {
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
