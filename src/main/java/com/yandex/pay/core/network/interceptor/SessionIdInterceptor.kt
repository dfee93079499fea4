/*
 * Stamps each outgoing request with the session id given at construction, then passes it down the
 * chain.
 */
package com.yandex.pay.core.network.interceptor

import com.yandex.pay.core.network.models.session.SessionId
import okhttp3.Interceptor
import okhttp3.Response

internal class SessionIdInterceptor(
    private val sessionId: SessionId,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().apply {
            // addHeader appends, so any existing header of that name is kept.
            addHeader("x-pay-session-id", sessionId.value)
        }.build()

        return chain.proceed(newRequest)
    }
}
