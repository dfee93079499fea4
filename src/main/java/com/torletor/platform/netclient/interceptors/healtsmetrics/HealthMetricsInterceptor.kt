/*
 * Sends a health-metrics event for each call whose API method can be resolved from the service
 * class. intercept builds a stage name, proceeds, then passes the response to handleResponse,
 * which reads a peeked copy of the body and reports Ok, Error or Exception. Failures from the
 * chain or from this classification go through handleException, which skips cancellations. Calls
 * that cannot be resolved pass through with no event.
 */
package com.torletor.platform.netclient.interceptors.healtsmetrics

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.WafBanException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.health.HealthMetricsApiMethodData
import com.torletor.platform.health.HealthMetricsRequestType
import com.torletor.platform.health.HealthMetricsStatus
import com.torletor.platform.netclient.mappers.toDomain
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.tracing.resolveTraceId
import com.torletor.platform.netclient.wrapper.ApiErrorModelDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import okhttp3.Interceptor
import okhttp3.Response
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.infrastructure.Serializer
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.reflect.KType

/**
 * Tolerant decoder: unknown keys are ignored and invalid values fall back to defaults, so small
 * schema changes do not turn a success into an error event.
 */
private val json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    serializersModule = Serializer.kotlinxSerializationAdapters
    explicitNulls = false
    coerceInputValues = true
    encodeDefaults = true
}

/**
 * healthMetricData entries are matched on path template and HTTP verb; the first match gives the
 * stage name and an optional handler whose list becomes the Ok event's extra.
 */
internal class HealthMetricsInterceptor(
    private val serviceClass: Class<*>?,
    private val healthMetricData: Set<HealthMetricsApiMethodData>,
    private val healthMetricsTracker: SnowPlowHealthMetrics,
    private val logger: LentaLogger,
) : Interceptor {

    /**
     * Cancellations are dropped, so aborted calls are not reported; anything else is mapped to an
     * internet error and sent under the stage name plus Error.
     */
    private fun handleException(
        methodName: String,
        traceId: String,
        teamName: String?,
        e: Throwable,
    ) {
        if (e is CancellationException) {
            return
        }
        val error = e.toInternetError()
        healthMetricsTracker.sendHealthEvent(
            methodStage = "${methodName}Error",
            traceId = traceId,
            teamName = teamName,
            extra = error.buildErrorParams(),
        )
    }

    private fun handleResponse(
        response: Response,
        responseBodyType: KType,
        traceId: String,
        matchingData: HealthMetricsApiMethodData?,
        methodStage: String,
        teamName: String?,
    ) {
        // peekBody reads a copy without consuming the body, so the response returned by intercept
        // can still be read by the caller.
        val body = response.peekBody(Long.MAX_VALUE).string()
        val code = response.code
        try {
            if (response.isSuccessful) {
                // If a 2xx body fails to decode, the outer catch reports an Error event.
                val decodedValue = json.decodeFromString(serializer(responseBodyType), body)
                var responseData: List<Nothing>? = null
                val handler = matchingData?.handler
                if (handler != null) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        responseData = (handler as (Any?) -> List<Nothing>?).invoke(decodedValue)
                    } catch (e: ClassCastException) {
                        logger.logWarning("HealthMetrics", "Handler ${handler.javaClass} found but data type incorrect", null)
                    }
                }
                healthMetricsTracker.sendHealthEvent(
                    methodStage = "${methodStage}Ok",
                    traceId = traceId,
                    teamName = teamName,
                    extra = responseData,
                )
                return
            }
            // For example, 503 gives ERROR, while 404 or 401 gives EXCEPTION.
            val status = if (code in 500..599) HealthMetricsStatus.ERROR else HealthMetricsStatus.EXCEPTION
            val apiError: ApiErrorNew = try {
                json.decodeFromString(ApiErrorModelDto.serializer(), body).toDomain(code)
            } catch (e: Throwable) {
                val isApiError = runCatching {
                    json.decodeFromString(JsonObject.serializer(), body)
                }.isSuccess

                // Rethrows unless the code is 401 or 403 and the body is not a JSON object.
                // Example: a 403 with an HTML page becomes WafBanException, while a 403 with an
                // unexpected JSON object rethrows the decode error; both reach the outer catch.
                if (code != 401 && code != 403 || isApiError) {
                    throw e
                }
                // В случае если api вернул 401 или 403 ошибку и ответ не является ошибкой из api, то считаем, что WAF забанил нашего пользователя
                throw WafBanException()
            }
            healthMetricsTracker.sendHealthEvent(
                methodStage = methodStage + status.analyticsName,
                traceId = traceId,
                teamName = teamName,
                extra = apiError.buildErrorParams(),
            )
        } catch (e: Throwable) {
            // Each failure here, WafBanException included, becomes an event instead of
            // propagating, so intercept still returns the response.
            handleException(methodStage, traceId, teamName, e)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiOptions = request.tag(ApiOptions::class.java)
        val method = request.method
        val url = request.url.toString()

        // A lookup failure is logged and handled as if no method matched.
        val apiMethodInfo = runCatching { findApiMethodInfo(serviceClass, method, url) }
            .onFailure { logger.logWarning("HealthMetrics", "Failed to resolve api method info for $method $url", it) }
            .getOrNull()

        if (apiMethodInfo == null) {
            return chain.proceed(request)
        }

        val (apiMethod, responseBodyType) = apiMethodInfo

        // The verb is compared with enum names regardless of case; if the verb is unknown,
        // requestType is compared with null.
        val matchingData = healthMetricData.firstOrNull { data ->
            data.url == apiMethod &&
                data.requestType == HealthMetricsRequestType.entries.firstOrNull { it.name.lowercase() == method.lowercase() }
        }
        val methodStage = matchingData?.analyticsName
            ?: run {
                // Fallback name: GET /v1/orders/{orderId}/items loses its braces, is split on
                // slashes, and each piece is capitalised; the empty leading piece adds nothing.
                // Prefixed with the lowercase verb, this gives getV1OrdersOrderIdItems.
                val regex = Pattern.compile("\\{(.*?)\\}")
                val matcher = regex.matcher(apiMethod)
                val formatted = matcher.replaceAll("$1")
                val pathToCamel = formatted.split("/").joinToString("") { path ->
                    path.replaceFirstChar { c -> c.uppercase() }
                }
                "${method.lowercase()}$pathToCamel"
            }
        val teamName = apiOptions?.teamName
        // The id is first taken from the request, so a failure before any response still has one;
        // it is taken again once the response arrives.
        var traceId: String = request.resolveTraceId(response = null).orEmpty()

        try {
            val response = chain.proceed(request)
            traceId = request.resolveTraceId(response = response).orEmpty()
            handleResponse(response, responseBodyType, traceId, matchingData, methodStage, teamName)
            return response
        } catch (e: Throwable) {
            handleException(methodStage, traceId, teamName, e)
            // The failure is reported, then rethrown, so callers still see the original exception.
            throw e
        }
    }
}
