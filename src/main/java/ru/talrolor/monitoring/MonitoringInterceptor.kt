/*
 * Times each call through the chain and reports it to OpenTelemetryAnalytics under an operation
 * name taken from the URL path. The method, URL, request and response sizes and status code are
 * sent as attributes. When proceeding throws, the same event is logged with response code and size
 * set to the string null, and the exception is rethrown. The start time comes from the injected
 * provider, and the end time is read from the system clock in the logging helpers.
 */
package ru.talrolor.monitoring

import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

class MonitoringInterceptor(
    private val currentTimeProvider: () -> Long
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = currentTimeProvider()

        val url = request.url
        val body = request.body

        // Example: /api/rest/getMenu gives getMenu, /jrpc/Order.Get gives Order.Get, and any other
        // path, such as /api/getMenu, falls back to the full URL.
        val operationName = when {
            url.pathSegments.size == 3 && url.pathSegments[1] == "rest" ->
                url.pathSegments[2]
            url.pathSegments.size == 2 && url.pathSegments[0] == "jrpc" ->
                url.pathSegments[1]
            else -> url.toUrl().toString()
        }

        val response = try {
            chain.proceed(request)
        } catch (ex: Throwable) {
            monitoringInterceptorException(
                startTime,
                operationName,
                request.method,
                url,
                body,
            )

            throw ex
        }

        monitoringInterceptorEvent(
            startTime,
            operationName,
            url,
            body,
            response
        )
        return response
    }

    private fun monitoringInterceptorEvent(
        startTime: Long,
        operationName: String,
        url: HttpUrl,
        body: RequestBody?,
        response: Response,
    ) {
        val endTime = System.currentTimeMillis()

        OpenTelemetryAnalytics.logMonitoringInterceptorEvent(
            startTime,
            endTime,
            operationName,
            mapOf(
                "http_method" to (response.request.method),
                "request_url" to (url.toUrl().toString()),
                "request_size" to (body?.contentLength().toString()),
                "response_code" to (response.code.toString()),
                "response_size" to (response.body?.contentLength().toString()),
            )
        )
    }

    private fun monitoringInterceptorException(
        startTime: Long,
        operationName: String,
        method: String,
        url: HttpUrl,
        body: RequestBody?,
    ) {
        val endTime = System.currentTimeMillis()

        OpenTelemetryAnalytics.logMonitoringInterceptorEvent(
            startTime,
            endTime,
            operationName,
            mapOf(
                "http_method" to (method),
                "request_url" to (url.toUrl().toString()),
                "request_size" to (body?.contentLength().toString()),
                "response_code" to "null",
                "response_size" to "null",
            )
        )
    }
}
