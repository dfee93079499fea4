// Stand-in for the VK push SDK, which no registry serves: builds the push client's OkHttp client and interceptors.
package com.vk.push.core.network.http

import com.vk.push.common.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object HttpClientFactory {
    fun create(interceptors: Array<Interceptor>): OkHttpClient =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
}

object HttpHeadersInterceptorFactory {
    fun create(userAgent: String, packageName: String): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .header("X-Package-Name", packageName)
                .build()
        )
    }
}

object HttpLoggingInterceptorFactory {
    fun create(logger: Logger, logBody: Boolean): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}
