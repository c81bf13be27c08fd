/*
 * Stand-in for the recharge server that the app talks to, which can't be had here. It is written
 * from the app's own calls: a small HTTP server on 127.0.0.1, on the JDK's own HttpServer, that
 * answers the Retrofit login and the Volley bank-list and add-beneficiary calls from the accounts
 * and the bank table that it is started with. The OTP that the real server sends to the customer
 * by SMS is printed on the console instead, and kept in `beneficiaries`, where a test can read it.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONArray
import org.json.JSONObject

class RechargeServer(private val accounts: List<Account>, banks: List<Pair<String, String>>) {
    class Account(val mobile: String, val password: String, val user_type: String, val MemberName: String, val MemberID: String)

    class Beneficiary(val mobile: String, val name: String, val account_no: String, val ifsc: String, val bank: String, val otp: String) {
        @Volatile var active = false
    }

    /** bank name to IFSC, as bank-list answers them */
    val banks = CopyOnWriteArrayList(banks)
    val beneficiaries = ConcurrentHashMap<String, Beneficiary>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val lastId = AtomicInteger()
    private val random = SecureRandom()
    private var server: HttpServer? = null
    var port = 0
        private set

    /** Listens on 127.0.0.1; the first start takes a free port, a later one the same again. */
    fun start() {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/android/login.aspx") { reply(it, login(JSONObject(body(it)))) }
        http.createContext("/api/v1/login/") { reply(it, login(JSONObject(body(it)))) }
        http.createContext("/web-services/mobile-url-go/dmr/") { exchange ->
            val form = form(body(exchange))
            // Every call here needs a token that a login issued
            val answer = if (form["token"] !in tokens) status("0", "Invalid Token")
            else when (exchange.requestURI.path.substringAfterLast('/')) {
                "bank-list" -> bankList(form)
                "beneficiary-add" -> addBeneficiary(form)
                "beneficiary-add-verify-otp" -> verifyOtp(form)
                else -> status("0", "Unknown Service")
            }
            reply(exchange, JSONObject().put("server", JSONArray().put(answer)))
        }
        http.start()
        server = http
        port = http.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun login(post: JSONObject): JSONObject {
        val account = accounts.find { it.mobile == post.optString("mobile") && it.password == post.optString("password") }
            ?: return status("0", "Invalid Mobile Number or Password")
        val token = UUID.randomUUID().toString()
        tokens.add(token)
        return status("1", "Login Successful").put("login_key", token).put("user_type", account.user_type)
            .put("MemberName", account.MemberName).put("MemberID", account.MemberID)
    }

    private fun bankList(form: Map<String, String>): JSONObject {
        val data = JSONArray()
        for ((bank, ifsc) in banks) data.put(JSONObject().put("bank_name", bank).put("ifsc", ifsc))
        return status("1", "Bank List").put("data", data)
    }

    private fun addBeneficiary(form: Map<String, String>): JSONObject {
        val mobile = form["mobile"].orEmpty()
        val ifsc = form["ifsc"].orEmpty()
        val problem = when {
            mobile.isBlank() -> "Customer Mobile Number Required"
            form["name"].isNullOrBlank() -> "Beneficiary Name Required"
            !form["account_no"].orEmpty().matches(Regex("[0-9]+")) -> "Invalid Account Number"
            !ifsc.matches(Regex("[A-Z]{4}0[A-Z0-9]{6}")) -> "Invalid IFSC Code"
            else -> null
        }
        if (problem != null) return status("0", problem)
        val id = lastId.incrementAndGet().toString()
        val otp = String.format("%06d", random.nextInt(1000000))
        beneficiaries[id] = Beneficiary(mobile, form["name"]!!, form["account_no"]!!, ifsc, form["bank"].orEmpty(), otp)
        println("SMS to $mobile: OTP $otp confirms beneficiary $id")
        return status("1", "OTP sent to $mobile").put("BENEFICIARYID", id)
    }

    private fun verifyOtp(form: Map<String, String>): JSONObject {
        val beneficiary = beneficiaries[form["beneficiary_id"].orEmpty()]
        if (beneficiary == null || beneficiary.mobile != form["mobile"] || beneficiary.otp != form["otp"]) {
            return status("0", "Invalid OTP")
        }
        beneficiary.active = true
        return status("1", "Beneficiary Added Successfully")
    }

    private fun status(status: String, message: String): JSONObject {
        return JSONObject().put("RESPONSESTATUS", status).put("MESSAGE", message)
    }

    private fun body(exchange: HttpExchange): String {
        return exchange.requestBody.readBytes().toString(Charsets.UTF_8)
    }

    private fun form(body: String): Map<String, String> {
        return body.split('&').filter { it.isNotEmpty() }.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
    }

    private fun reply(exchange: HttpExchange, answer: JSONObject) {
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
