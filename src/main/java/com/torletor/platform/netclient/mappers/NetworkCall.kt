/*
 * Runs a Retrofit call in a coroutine and folds every outcome into a NetworkResult holding either
 * converted data or a BaseNetworkError. createNetworkResult does the work: it resolves a trace id,
 * converts a successful non-null body, parses an error body into ApiErrorNew, and sends thrown
 * exceptions through toInternetError. The first networkCall wraps it, and the second serves
 * requests that return data directly and throw on failure.
 */
package com.torletor.platform.netclient.mappers

import android.util.Log
import com.lansatec.core.error.errors.ApiHttpException
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.WafBanException
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.netclient.tracing.resolveTraceId
import com.torletor.platform.netclient.wrapper.ApiErrorModelDto
import com.torletor.platform.netcliententity.NetworkResult
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T, D : Any> networkCall(
    apiCall: suspend () -> Response<T>,
    convert: suspend (body: T) -> D,
    logger: LentaLogger,
    screenName: Screens? = null,
): NetworkResult<D, BaseNetworkError> {
    // Rebuilds each variant field by field, so the result keeps the same data, error,
    // originalThrowable and traceId that createNetworkResult produced.
    return when (
        val result = createNetworkResult(apiCall = apiCall, convert = convert, logger = logger, screenName = screenName)
    ) {
        is NetworkResult.Success -> NetworkResult.Success(
            data = result.data,
            traceId = result.traceId,
        )
        is NetworkResult.Error -> NetworkResult.Error(
            data = result.data,
            error = result.error,
            originalThrowable = result.originalThrowable,
            traceId = result.traceId,
        )
    }
}

fun interface HttpErrorHandler {
    operator fun invoke(response: Response<*>): BaseNetworkError
}

/**
 * This path never sees a Response on success, so traceId is null in both outcomes.
 */
suspend fun <D> networkCall(
    networkRequest: suspend () -> D,
    errorHandler: HttpErrorHandler,
    logger: LentaLogger,
): NetworkResult<D, BaseNetworkError> = try {
    NetworkResult.Success(data = networkRequest(), traceId = null)
} catch (e: CancellationException) {
    throw e
} catch (
    @Suppress("TooGenericExceptionCaught")
    t: Throwable,
) {
    logger.logError(throwable = t)
    // Only a Retrofit HttpException carries a response, and that response goes to errorHandler.
    // Anything else, including an HttpException with a null response, is mapped by
    // toInternetError.
    val response = (t as? HttpException)?.response()
    NetworkResult.Error(
        error = if (response != null) errorHandler(response) else t.toInternetError(),
        originalThrowable = t,
        traceId = null,
    )
}

suspend fun <T, D : Any> createNetworkResult(
    apiCall: suspend () -> Response<T>,
    convert: suspend (body: T) -> D,
    logger: LentaLogger,
    screenName: Screens? = null,
): NetworkResult<D, BaseNetworkError> {
    val isSentryHttpErrorsEnabled = logger.isSentryHttpErrorsEnabled()
    // Declared outside the try so that a trace id resolved before a later failure still reaches
    // the result built in the catch.
    var traceId: String? = null
    return try {
        val response = apiCall()
        val rawResponse = response.raw()
        val code = rawResponse.code
        traceId = rawResponse.request.resolveTraceId(rawResponse)
        val data = response.body()

        // A successful status with a null body, such as an empty 204, falls into the error branch.
        if (response.isSuccessful && data != null) {
            NetworkResult.Success(
                data = convert(data),
                traceId = traceId,
            )
        } else {
            val jsonString = response.errorBody()?.string().orEmpty()
            Log.d("createNetworkResult", "Error response: $jsonString, code: $code")

            val apiError = try {
                json.decodeFromString(ApiErrorModelDto.serializer(), jsonString).toDomain(code)
            } catch (parseError: Throwable) {
                Log.e("createNetworkResult", "Failed to parse error response", parseError)
                val isJsonObject = try {
                    json.decodeFromString(JsonObject.serializer(), jsonString)
                    true
                } catch (ignored: Throwable) {
                    false
                }
                // A 401/403 whose body is not JSON is treated as a WAF ban
                if ((code != 401 && code != 403) || isJsonObject) throw parseError
                throw WafBanException()
            }

            logger.logError(
                throwable = ApiHttpException(apiError),
                screen = screenName,
                isSentryErrors = isSentryHttpErrorsEnabled,
            )
            NetworkResult.Error(
                data = null,
                error = apiError,
                traceId = traceId,
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine stops the caller instead of turning into an
        // Error result.
        throw e
    } catch (
        @Suppress("TooGenericExceptionCaught")
        t: Throwable,
    ) {
        logger.logError(
            throwable = t,
            screen = screenName,
            isSentryErrors = isSentryHttpErrorsEnabled,
        )
        NetworkResult.Error(
            data = null,
            error = t.toInternetError(),
            originalThrowable = t,
            traceId = traceId,
        )
    }
}

/**
 * Shared decoder for error bodies. It ignores unknown keys, treats absent nullable fields as null,
 * and lets invalid or null values fall back to field defaults, so partial server bodies still
 * decode.
 */
val json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    explicitNulls = false
    coerceInputValues = true
    encodeDefaults = true
}
