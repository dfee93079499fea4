package app.intent

import app.bankinfo.model.BankInfoData
import app.bankinfo.model.BankInfoResponse
import com.google.gson.Gson

internal object BankDictionaryJson {

    fun isQrUrl(url: String): Boolean = url.startsWith("https://qr.nspk.ru", ignoreCase = true)

    fun isSubUrl(url: String): Boolean = url.startsWith("https://sub.nspk.ru", ignoreCase = true)

    fun parse(json: String, gson: Gson): List<BankInfoData>? =
        gson.fromJson(json, BankInfoResponse::class.java)?.dictionary

    @JvmStatic
    fun fromJson(json: String, gson: Gson): List<BankInfoData>? = parse(json, gson)
}
