/*
 * OkHttp interceptor that tags every request with an AppStore header carrying the value of the
 * store type fixed at construction. The header is appended even if the request already has one.
 */
package com.torletor.platform.netclient.interceptors

import com.torletor.platform.entity.StoreType

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class AppStoreInterceptor(
    private val storeType: StoreType
): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader("AppStore", storeType.value)
        return chain.proceed(requestBuilder.build())
    }
}
