/*
 * An OkHttp interceptor that tags outbound requests with a trace id from createTraceId.
 */
package com.torletor.platform.netclient.interceptors

import com.torletor.platform.health.createTraceId
import okhttp3.Interceptor
import okhttp3.Response

/** Attach `x-request-id` per outbound request (skip if already present). */
class RequestIdInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A header present with an empty value still counts as set and is kept.
        if (request.header("x-request-id") != null) return chain.proceed(request)
        val traceId = createTraceId()
        // header() replaces any value on the rebuilt copy; the original request is left unchanged.
        val newRequest = request.newBuilder()
            .header("x-request-id", traceId)
            .build()
        return chain.proceed(newRequest)
    }
}
