/*
 * Builds one shared HTTP client on first use, chaining a logging interceptor and a header
 * interceptor that carries the SDK tag and the app's package name.
 */
package ru.rustore.sdk.pushclient.config

import com.vk.push.common.DefaultLogger
import com.vk.push.core.network.http.HttpClientFactory
import com.vk.push.core.network.http.HttpHeadersInterceptorFactory
import com.vk.push.core.network.http.HttpLoggingInterceptorFactory

object HttpClientHolder {

    /**
     * Later reads reuse the built client; if the initializer throws, nothing is stored and the
     * next access tries again.
     */
    val httpClient by lazy {
        // Falls back to the default logger while ConfigModule is not initialized yet
        val loggingInterceptor = HttpLoggingInterceptorFactory.create(
            ConfigModule.config?.logger ?: DefaultLogger("VkpnsClientSdk"),
            false
        )
        // The logger fallback does not cover this check, so a null config still fails here.
        val config = ConfigModule.config
            ?: error("ConfigModule.init() must be called before accessing its members")
        HttpClientFactory.create(
            interceptors = arrayOf(
                loggingInterceptor,
                HttpHeadersInterceptorFactory.create(
                    "client_sdk/6.10.0",
                    config.context.applicationContext.packageName
                )
            )
        )
    }

}
