/*
 * Adds a generated traceparent header to each outgoing request that lacks one; if a traceparent is
 * already set, the request goes on unchanged and that value is kept.
 */
package com.torletor.platform.netclient.interceptors

import com.torletor.platform.netclient.tracing.generateTraceParentHeader
import okhttp3.Interceptor
import okhttp3.Response

internal class TracingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("traceparent") != null) {
            return chain.proceed(request)
        }

        val newRequest = request.newBuilder()
            .header("traceparent", generateTraceParentHeader())
            .build()

        return chain.proceed(newRequest)
    }
}
