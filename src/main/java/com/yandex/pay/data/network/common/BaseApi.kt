/*
 * Shared HTTP plumbing for API classes: a subclass supplies baseUrl, and performRequest builds an
 * OkHttp call from a Request, sends it and decodes the JSON reply with the serializer. sendRequest
 * turns OkHttp's callback into a suspending call that cancels the HTTP call when the coroutine is
 * cancelled. performRequest adds status and body checks on top of it.
 */
package com.yandex.pay.data.network.common

import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.serializer.Serializer
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.typeOf
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal abstract class BaseApi(
    protected val serializer: Serializer,
    protected val client: OkHttpClient
) {
    /**
     * Must parse as an HTTP or HTTPS URL, since toHttpUrl throws otherwise.
     */
    protected abstract val baseUrl: String

    /**
     * Sends [request] and decodes a successful response body; any failure yields null.
     */
    internal suspend inline fun <reified T : Any> performRequest(request: Request): T? =
        try {
            val response = sendRequest(request)
            if (!response.isSuccessful) {
                // The body is never read on this path, so it is closed before throwing; the catch
                // below then turns, for example, a 404 into null.
                response.close()
                throw NetworkException.BadCodeException(
                    request.requestName,
                    response.requestId(),
                    response.code
                )
            }
            val body = response.body
                ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())
            // string() reads and closes the body; T being reified lets typeOf pass the caller's
            // concrete type to the serializer.
            serializer.decodeFromJson(body.string(), typeOf<T?>())
        } catch (e: Throwable) {
            null
        }

    /**
     * An absent header gives an empty string, so the exceptions always get a String id.
     */
    protected fun Response.requestId(): String =
        headers["X-Request-Id"].orEmpty()

    /**
     * A transport error resumes with OkHttpCommonException, dropping the IOException, while any
     * HTTP status resumes with the Response, which the caller must close.
     */
    protected suspend fun sendRequest(request: Request): Response =
        suspendCancellableCoroutine { continuation ->
            val parameters = request.requestEncoding.encodeRequest(request.params(), serializer)
            val headers = Headers.Builder().apply {
                add("x-pay-form-id", "")
                val additionalHeaders = request.additionalHeaders()
                for (name in additionalHeaders.keys) {
                    add(name, additionalHeaders[name]!!)
                }
            }.build()
            // Only the methods at ordinals 1 and 2 carry a body
            val body = when (request.method.ordinal) {
                0, 3 -> null
                // OkHttp rejects a null body for methods that need one, so the shared EMPTY_BODY
                // fills in.
                1, 2 -> parameters.body ?: EMPTY_BODY
                else -> throw NoWhenBranchMatchedException()
            }
            // requestPath is added as already-encoded segments split on slashes, e.g. base ".../"
            // plus "x/y" gives ".../x/y".
            val urlBuilder = baseUrl.toHttpUrl().newBuilder()
                .addEncodedPathSegments(request.requestPath)
            for ((key, value) in parameters.parameters) {
                urlBuilder.addQueryParameter(key, value)
            }
            val httpRequest = okhttp3.Request.Builder()
                .url(urlBuilder.build())
                .headers(headers)
                .method(request.method.value, body)
                .build()
            val call = client.newCall(httpRequest)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(
                        NetworkException.OkHttpCommonException(request.requestName)
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // If the coroutine is cancelled before this resume lands, the lambda closes
                    // the response so it does not leak.
                    continuation.resume(response) { response.close() }
                }
            })
            // runCatching keeps any exception from cancel out of the cancellation handler.
            continuation.invokeOnCancellation {
                runCatching { call.cancel() }
            }
        }

    companion object {
        protected val EMPTY_BODY = "".toRequestBody()
    }
}
