package com.torletor.kmp.bonushistory.data

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.bonushistory.data.result.BonusHistoryErrorKind
import com.torletor.kmp.bonushistory.data.result.BonusHistoryResult
import com.torletor.kmp.gateway.GatewayFault
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkResponse
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.json.Json

/**
 * Mapping helpers that turn a [GatewayResult] into a [BonusHistoryResult].
 */

internal val GATEWAY_JSON: Json = Json {
    // Unknown response fields are skipped rather than failing decoding.
    ignoreUnknownKeys = true
    explicitNulls = false
}

internal fun <T, R> GatewayResult<T>.mapGateway(transform: (T) -> R): BonusHistoryResult<R> {
    return try {
        when (this) {
            is GatewayResult.Success -> BonusHistoryResult(
                data = transform(value),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.HttpError -> httpErrorResult(response, fault)
            is GatewayResult.Undecodable -> BonusHistoryResult(
                error = BonusHistoryError(
                    kind = BonusHistoryErrorKind.SERIALIZATION,
                    message = cause.message,
                    traceId = response.resolveTraceId(),
                ),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.BlockedByWaf -> BonusHistoryResult(
                error = BonusHistoryError(
                    kind = BonusHistoryErrorKind.HTTP,
                    httpStatus = response.statusCode,
                    message = "WAF block",
                    traceId = response.resolveTraceId(),
                ),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.Unauthorized -> BonusHistoryResult(
                error = BonusHistoryError(
                    kind = BonusHistoryErrorKind.HTTP,
                    httpStatus = response.statusCode,
                    message = "Unauthorized",
                    traceId = response.resolveTraceId(),
                ),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.Failed -> BonusHistoryResult(
                error = BonusHistoryError(
                    // Failure reason by position: timeout, two connection kinds, unknown.
                    kind = when (reason.ordinal) {
                        // The ordinal ties this mapping to the declaration order of the reason
                        // enum, so reordering or adding constants changes it silently. Any other
                        // ordinal throws, and the catch below reports it as CONNECTION.
                        0 -> BonusHistoryErrorKind.TIMEOUT
                        1, 2 -> BonusHistoryErrorKind.CONNECTION
                        3 -> BonusHistoryErrorKind.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                    },
                    message = (this as? GatewayResult.Failed)?.cause?.message,
                ),
                traceId = null,
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a connection
        // error.
        throw e
    } catch (e: Throwable) {
        // Anything else thrown here, including by transform, becomes a CONNECTION error without a
        // trace id.
        BonusHistoryResult(
            error = BonusHistoryError(
                kind = BonusHistoryErrorKind.CONNECTION,
                message = e.message,
            ),
            traceId = null,
        )
    }
}

/** Project a non-success [NetworkFault] into a [BonusHistoryResult] error, carrying the
 * structured [GatewayFault] envelope alongside the HTTP status. */
internal fun <R> httpErrorResult(response: NetworkResponse, fault: NetworkFault): BonusHistoryResult<R> {
    // Non-gateway faults leave every envelope field null, so only the HTTP status is reported.
    val envelope: GatewayFault? = (fault as? NetworkFault.Gateway)?.fault
    return BonusHistoryResult(
        error = BonusHistoryError(
            kind = BonusHistoryErrorKind.HTTP,
            httpStatus = response.statusCode,
            errorCode = envelope?.code?.takeIf { it.isNotEmpty() },
            message = envelope?.message,
            errorDetails = envelope?.details,
            nextTryAllowedApi = envelope?.nextTryAllowedAt,
            systemConditions = envelope?.conditions,
            traceId = response.resolveTraceId(),
        ),
        traceId = response.resolveTraceId(),
    )
}

/** Takes the first present trace header; for a W3C `traceparent` starting with version `00`
 * returns its second segment, else the raw value. */
internal fun NetworkResponse.resolveTraceId(): String? {
    // List order is priority: traceparent wins over the request-id headers. The result is null
    // when none is present.
    val raw = listOf("traceparent", "x-request-id", "x-trace-id")
        .firstNotNullOfOrNull { header(it) }
        ?: return null
    // W3C traceparent: "00-<trace-id>-<span-id>-<flags>" → extract trace-id per spec.
    if (raw.startsWith("00-")) {
        val parts = raw.split('-')
        // For example "00-abc123-def456-01" yields "abc123"; other versions keep the whole header.
        if (parts.size >= 2) return parts[1]
    }
    return raw
}
