/*
 * Converts network and gateway outcomes into UserDataError values carrying a category, HTTP
 * status, trace id and, when the body decodes, a UserBackendError. Both toError overloads send
 * HTTP responses through httpError and transport failures through failure. An Unauthorized
 * outcome's nested cause is mapped recursively and attached as refreshCause. The network overload
 * reads the trace id from response headers, while the gateway overload takes it from its caller.
 */
package com.torletor.kmp.user.data.mapper

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.user.data.api.kmp.UserBackendError
import com.torletor.kmp.user.data.api.kmp.UserBackendErrorData
import com.torletor.kmp.user.data.api.kmp.UserDataError
import com.torletor.kmp.user.data.api.kmp.UserDataErrorCategory
import com.torletor.kmp.user.data.correlation.extractTraceId
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Tolerant decoder for error bodies: unknown keys are ignored, coercible invalid values fall back
 * to property defaults, and absent nullable fields read as null.
 */
private val ERROR_JSON = Json {
    isLenient = true
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
}

/**
 * Answered responses derive their fault from status and body, while Unauthorized passes isHttp =
 * false, so it always maps to AUTHORIZATION.
 */
internal fun toError(result: NetworkResult): UserDataError = when (result) {
    is NetworkResult.Answered -> result.response.httpError(traceId = result.response.traceId)
    is NetworkResult.Unauthorized -> result.response.httpError(
        cause = result.cause?.let { toError(it) },
        isHttp = false,
        traceId = result.response.traceId,
    )
    is NetworkResult.BlockedByWaf -> result.response.run {
        UserDataError(UserDataErrorCategory.WAF, statusCode, traceId = traceId)
    }
    is NetworkResult.Failed -> result.reason.failure(result.cause)
}

/**
 * HttpError reuses the gateway's own fault instead of recomputing it; passing Success throws
 * IllegalStateException, so callers must filter it out first.
 */
internal fun <T> toError(result: GatewayResult<T>, traceId: String?): UserDataError = when (result) {
    is GatewayResult.HttpError -> result.response.httpError(traceId = traceId, fault = result.fault)
    is GatewayResult.Unauthorized -> result.response.httpError(
        cause = result.cause?.let { toError(it) },
        isHttp = false,
        traceId = traceId,
    )
    is GatewayResult.BlockedByWaf -> result.response.run {
        UserDataError(UserDataErrorCategory.WAF, statusCode, traceId = traceId)
    }
    is GatewayResult.Undecodable -> result.response.run {
        // Decoding failures keep the status and cause but carry no trace id.
        UserDataError(
            category = UserDataErrorCategory.INVALID_RESPONSE,
            httpStatus = statusCode,
            cause = result.cause,
        )
    }
    is GatewayResult.Failed -> result.reason.failure(result.cause)
    is GatewayResult.Success -> error("Успех не является ошибкой")
}

private fun NetworkResponse.httpError(
    traceId: String?,
    fault: NetworkFault? = NetworkFault.from(statusCode, body),
    cause: UserDataError? = null,
    isHttp: Boolean = true,
): UserDataError {
    // For example, isHttp true with any fault other than Unauthorized, including null, gives HTTP;
    // an Unauthorized fault or isHttp false gives AUTHORIZATION.
    val category = if (isHttp && fault !is NetworkFault.Unauthorized) {
        UserDataErrorCategory.HTTP
    } else {
        UserDataErrorCategory.AUTHORIZATION
    }
    val parsed = runCatching {
        // The body is decoded as UTF-8; errorClass falls back to className, and conditions to
        // conditionsAlias, when the first is null.
        val dto = ERROR_JSON.decodeFromString<BackendDto>(body.decodeToString())
        UserBackendError(
            code = dto.code,
            message = dto.message,
            description = dto.description,
            errorClass = dto.errorClass ?: dto.className,
            nextTryAllowedAt = dto.nextTryAllowedAt,
            data = dto.data?.let { UserBackendErrorData(it.conditions ?: it.conditionsAlias) },
        )
    }.getOrElse {
        // Cancellation propagates; any other failure is kept as the parse error.
        if (it is CancellationException) throw it
        // On a parse failure the error keeps its category and refreshCause but has no backend
        // payload, and the exception becomes its cause.
        return UserDataError(category, statusCode, traceId = traceId, cause = it, refreshCause = cause)
    }
    return UserDataError(category, statusCode, parsed, traceId, refreshCause = cause)
}

private fun NetworkFailureReason.failure(cause: Throwable?): UserDataError = when (this) {
    NetworkFailureReason.TIMEOUT -> UserDataError(UserDataErrorCategory.TIMEOUT, cause = cause)
    NetworkFailureReason.NO_CONNECTION -> UserDataError(UserDataErrorCategory.NO_CONNECTION, cause = cause)
    NetworkFailureReason.CANCELLED -> UserDataError(UserDataErrorCategory.CANCELLED, cause = cause)
    NetworkFailureReason.UNKNOWN -> UserDataError(UserDataErrorCategory.UNKNOWN, cause = cause)
}

/**
 * Header order matters: traceparent wins over x-request-id, which wins over trace_id; the result
 * is null when none is present.
 */
internal val NetworkResponse.traceId: String?
    get() = (header("traceparent") ?: header("x-request-id") ?: header("trace_id"))
        ?.let { extractTraceId(it) }
