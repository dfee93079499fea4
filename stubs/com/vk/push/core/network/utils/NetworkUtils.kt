// Stand-in for the VK push SDK, which no registry serves: awaits OkHttp calls and reads the push server's JSON bodies.
package com.vk.push.core.network.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

data class ErrorResponse(val code: Int, val message: String)

suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) = continuation.resume(response)
        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
    })
}

fun String.hasErrorBody(): Boolean =
    runCatching { JSONObject(this).has("error") }.getOrDefault(false)

fun String.parseErrorResponse(): ErrorResponse {
    val error = JSONObject(this).getJSONObject("error")
    return ErrorResponse(error.optInt("code"), error.optString("message"))
}

fun String.toJsonRequestBody(): RequestBody = toRequestBody("application/json; charset=utf-8".toMediaType())
