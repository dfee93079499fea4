/*
 * Adds SDK version, app version and platform headers to each request; the app version is read
 * once.
 */
package com.yandex.pay.core.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

internal class VersionInterceptor(context: Context) : Interceptor {

    /**
     * Empty when the package lookup throws or versionName is null; the header is sent anyway.
     */
    private val clientVersionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().apply {
            // The version and the platform each go out under two header names.
            addHeader("X-SDK-Version", "2.9.0")
            addHeader("x-yandex-pay-sdk-version", "2.9.0")
            addHeader("x-yandex-pay-app-version", clientVersionName)
            addHeader("x-yandex-pay-platform", "android")
            addHeader("X-SDK-Platform", "android")
        }.build()

        return chain.proceed(newRequest)
    }
}
