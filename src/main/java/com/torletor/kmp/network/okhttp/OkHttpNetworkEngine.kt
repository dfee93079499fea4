/*
 * Runs an EngineRequest through OkHttp as a suspending call. exchange builds an OkHttp Request
 * from the request's URL, headers, method and body, then enqueues it. It suspends until
 * ExchangeCallback, which holds the continuation, resumes it. Cancelling the coroutine cancels the
 * underlying Call.
 */
package com.torletor.kmp.network.okhttp

import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.network.EngineOutcome
import com.torletor.kmp.network.EngineRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Сетевой движок на OkHttp: выполняет [EngineRequest] асинхронно и отменяет
 * вызов при отмене корутины.
 */
public class OkHttpNetworkEngine(public val client: OkHttpClient) {

    /**
     * Nothing blocks the caller's thread, because the call runs on OkHttp's dispatcher and the
     * result comes back only through the continuation.
     */
    public suspend fun exchange(request: EngineRequest): EngineOutcome =
        suspendCancellableCoroutine { continuation ->
            val call = client.newCall(
                Request.Builder().apply {
                    url(request.url)
                    // addHeader appends rather than replaces, so a name that appears twice is sent
                    // as two header lines.
                    request.headers.forEach { (name, value) -> addHeader(name, value) }
                    // Без тела: пустое тело для POST/PUT/PATCH, для остальных методов — null.
                    method(
                        method = request.method.name,
                        body = request.body?.toRequestBody()
                            ?: EMPTY_BODY.takeIf {
                                // For example, a POST with a null body gets EMPTY_BODY, while a
                                // GET with a null body gets null. OkHttp's method() rejects a null
                                // body for POST, PUT and PATCH, and rejects any body for GET.
                                request.method == HttpMethod.POST ||
                                    request.method == HttpMethod.PUT ||
                                    request.method == HttpMethod.PATCH
                            },
                    )
                }.build(),
            )
            call.enqueue(ExchangeCallback(continuation))
            // This is registered after enqueue. If the coroutine is already cancelled, the handler
            // runs at once and cancels the call that was just enqueued.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
