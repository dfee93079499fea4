package com.torletor.kmp.network.okhttp

import com.torletor.kmp.network.EngineOutcome
import com.torletor.kmp.network.NetworkResponse
import java.io.IOException
import java.util.TreeMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ExchangeCallback(
    private val continuation: CancellableContinuation<EngineOutcome>,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resume(e.toOutcome(call))
    }

    override fun onResponse(call: Call, response: Response) {
        val outcome = try {
            response.use {
                val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
                it.headers.names().forEach { name -> headers[name] = it.headers.values(name) }
                EngineOutcome.Answered(NetworkResponse(it.code, headers, it.body?.bytes() ?: ByteArray(0)))
            }
        } catch (e: IOException) {
            e.toOutcome(call)
        }
        if (continuation.isActive) continuation.resume(outcome)
    }
}
