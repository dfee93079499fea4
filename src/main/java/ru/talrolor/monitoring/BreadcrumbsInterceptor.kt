/*
 * Passes the request down the chain and, whether it returns a response or throws, records the
 * traceparent header (or a placeholder) and the URL as Sentry breadcrumbs and Crashlytics log
 * lines. Only when the call threw is the request body also added as a breadcrumb, and not for
 * paths under /v1/auth or /v2/auth. Each reporting call sits in its own catch-all block, so a
 * reporting error cannot replace the response or the original exception.
 */
package ru.talrolor.monitoring

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

internal class BreadcrumbsInterceptor : Interceptor {
    @Suppress("InstanceOfCheckForException")
    override fun intercept(chain: Interceptor.Chain): Response {
        val defaultTraceId = "no_trace_id"
        val request = chain.request()
        val url = request.url
        val headers = request.headers
        // Set only in the catch block, so the finally block can tell that the call failed without
        // holding the exception.
        var failed = false

        try {
            return chain.proceed(request)
        } catch (ex: Throwable) {
            failed = true
            throw ex
        } finally {
            // Read from the request as it entered this interceptor, so a traceparent added further
            // down the chain is not seen.
            val traceparent = headers["traceparent"]

            @Suppress("SwallowedException")
            try {
                Sentry.getCurrentScopes().addBreadcrumb(
                    traceparent ?: defaultTraceId,
                    "trace",
                )
            } catch (ex: Throwable) {
                // ignored
            }

            @Suppress("SwallowedException")
            try {
                Sentry.getCurrentScopes().addBreadcrumb(
                    url.toString(),
                    "http",
                )
            } catch (ex: Throwable) {
                // ignored
            }

            @Suppress("SwallowedException")
            try {
                val traceId = traceparent ?: defaultTraceId
                FirebaseCrashlytics.getInstance().log(traceId)
            } catch (ex: Throwable) {
                // ignored
            }

            @Suppress("SwallowedException")
            try {
                FirebaseCrashlytics.getInstance().log(url.toString())
            } catch (ex: Throwable) {
                // ignored
            }

            if (failed) {
                // тело запроса кладем в логи только при ошибке, кроме api авторизации
                val path = request.url.encodedPath
                // Example: /v1/auth and /v1/auth/token are skipped, while /v1/authorize still has
                // its body logged, because the prefix check needs the trailing slash.
                if (path != "/v1/auth" &&
                    !path.startsWith("/v1/auth/") &&
                    path != "/v2/auth" &&
                    !path.startsWith("/v2/auth/")
                ) {
                    @Suppress("SwallowedException")
                    try {
                        val requestBody = request.body
                        val buffer = Buffer()
                        // A null body leaves the buffer empty, which gives an empty breadcrumb
                        // message.
                        requestBody?.writeTo(buffer)
                        val stringBuffer = buffer.readUtf8()

                        Sentry.getCurrentScopes().addBreadcrumb(
                            stringBuffer,
                            "error_body",
                        )
                    } catch (ex: Throwable) {
                        // ignored
                    }
                }
            }
        }
    }
}
