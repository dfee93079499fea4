/*
 * OkHttp interceptor that adds an X-Service-Token header with the given token's value to each
 * request passing through it.
 */
package com.yandex.pay.data.network.common.interceptors

import com.yandex.pay.core.network.models.trust.ServiceToken
import okhttp3.Interceptor
import okhttp3.Response

internal class ServiceTokenInterceptor(private val serviceToken: ServiceToken) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so an existing X-Service-Token header is kept alongside.
        val newRequest = chain.request().newBuilder()
            .addHeader("X-Service-Token", serviceToken.value)
            .build()
        return chain.proceed(newRequest)
    }
}
