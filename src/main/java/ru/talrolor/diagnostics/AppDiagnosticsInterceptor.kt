/*
 * OkHttp interceptor that holds a diagnostics logger but hands each chain's request to
 * chain.proceed and returns that response.
 */
package ru.talrolor.diagnostics

import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes every request through unchanged.
 */
class AppDiagnosticsInterceptor(
    val diagnosticsLogger: AppDiagnosticsLogger,
) : Interceptor {
    /**
     * Lets Java callers see the IOException that proceed can throw.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
