/*
 * OkHttp interceptor that adds authentication headers to each outgoing request before passing it
 * down the chain. Tokens come from TokenProvider and the device id from NetClientConfig. Any of
 * these headers already set on the request is left untouched.
 */
package com.torletor.platform.netclient.interceptors

import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.TokenProvider

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class ApiGatewayAuthInterceptor(
    private val netClientConfig: NetClientConfig,
    private val tokenProvider: TokenProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // The passport header is added only when the provider returns a token and the request does
        // not already carry one.
        tokenProvider.getPassportToken()?.takeIf {
            originalRequest.headers["PassportAccessToken"] == null
        }?.let {
            requestBuilder.addHeader("PassportAccessToken", it)
        }
        if (originalRequest.headers["SessionToken"] == null) {
            // Unlike the passport token, the session header is always sent when absent, with an
            // empty value if the provider has no token.
            requestBuilder.addHeader("SessionToken", tokenProvider.getSessionToken() ?: "")
        }
        if (originalRequest.headers["DeviceId"] == null) {
            requestBuilder.addHeader("DeviceId", netClientConfig.deviceId)
        }

        return chain.proceed(requestBuilder.build())
    }
}
