/*
 * Converts a gateway call result into the notifications list result, and builds on that conversion
 * for mark-as-read. Success runs the caller's mapper, and each failure variant becomes a
 * NotificationsListError with its own kind. Responses that carry an HTTP response also get a trace
 * id from the headers. Any exception thrown while converting, including one from the mapper,
 * becomes a CONNECTION failure, except cancellation, which is rethrown.
 */
package com.torletor.kmp.notifications.data

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.notifications.list.mvi.NotificationsListError
import com.torletor.kmp.notifications.list.mvi.NotificationsListErrorKind
import com.torletor.kmp.notifications.list.mvi.NotificationsListResult
import com.torletor.kmp.notifications.list.repository.NotificationsMarkReadResult
import java.util.concurrent.CancellationException

/** Общий мэппинг GatewayResult<T> -> NotificationsListResult<R>. */
internal fun <T, R> GatewayResult<T>.mapNotificationsList(
    map: (T) -> R,
): NotificationsListResult<R> = try {
    // Every GatewayResult variant has its own branch with no else, so a new variant has to be
    // mapped here by hand.
    when (this) {
        is GatewayResult.Success -> NotificationsListResult.Success(map(value))
        is GatewayResult.HttpError -> NotificationsListResult.Failure(httpListError(response, fault))
        is GatewayResult.Undecodable -> NotificationsListResult.Failure(
            NotificationsListError(
                kind = NotificationsListErrorKind.SERIALIZATION,
                message = cause.message,
                traceId = resolveTraceId(response),
            ),
        )
        is GatewayResult.BlockedByWaf -> NotificationsListResult.Failure(
            NotificationsListError(
                kind = NotificationsListErrorKind.WAF,
                httpCode = response.statusCode,
                message = "WAF block",
                traceId = resolveTraceId(response),
            ),
        )
        is GatewayResult.Unauthorized -> NotificationsListResult.Failure(
            NotificationsListError(
                kind = NotificationsListErrorKind.HTTP,
                httpCode = response.statusCode,
                message = "Unauthorized",
                traceId = resolveTraceId(response),
            ),
        )
        is GatewayResult.Failed -> NotificationsListResult.Failure(
            NotificationsListError(
                kind = when (reason) {
                    // Transport failures carry no response, so these errors have no httpCode or
                    // traceId, only the cause message if there is one.
                    NetworkFailureReason.TIMEOUT -> NotificationsListErrorKind.TIMEOUT
                    NetworkFailureReason.NO_CONNECTION -> NotificationsListErrorKind.CONNECTION
                    // Cancellation reported as a failure reason is shown as UNKNOWN. It is not
                    // rethrown, unlike a thrown CancellationException.
                    NetworkFailureReason.CANCELLED,
                    NetworkFailureReason.UNKNOWN,
                    -> NotificationsListErrorKind.UNKNOWN
                },
                message = cause?.message,
            ),
        )
    }
} catch (e: CancellationException) {
    // Rethrown so coroutine cancellation keeps propagating instead of turning into a Failure
    // value.
    throw e
} catch (t: Throwable) {
    // This catch also covers exceptions thrown inside map, such as a malformed DTO during
    // toFeedPage, and reports them as CONNECTION.
    NotificationsListResult.Failure(
        NotificationsListError(kind = NotificationsListErrorKind.CONNECTION, message = t.message),
    )
}

/** Специализация для mark-as-read: успех -> NotificationsMarkReadResult.Completed. */
internal fun <T> GatewayResult<T>.mapMarkRead(): NotificationsMarkReadResult =
    when (val mapped = mapNotificationsList { }) {
        is NotificationsListResult.Success -> NotificationsMarkReadResult.Completed
        is NotificationsListResult.Failure -> NotificationsMarkReadResult.Failed(mapped.error)
    }

/**
 * Fills the error from the gateway's error body only when the fault is NetworkFault.Gateway. Other
 * faults give just the status code and trace id.
 */
private fun httpListError(response: NetworkResponse, fault: NetworkFault?): NotificationsListError {
    // An empty code string becomes null below, so callers never see code = "".
    val body = (fault as? NetworkFault.Gateway)?.fault
    return NotificationsListError(
        kind = NotificationsListErrorKind.HTTP,
        httpCode = response.statusCode,
        code = body?.code?.takeIf { it.isNotEmpty() },
        message = body?.message,
        description = body?.details,
        nextTryAllowedAt = body?.nextTryAllowedAt,
        conditions = body?.conditions,
        traceId = resolveTraceId(response),
    )
}

/** Первый найденный trace-заголовок; для формата "00-<id>-..." возвращается второй сегмент. */
private fun resolveTraceId(response: NetworkResponse): String? {
    // Headers are checked in this order and the first one present wins. For example, traceparent
    // beats x-request-id.
    val raw = listOf("traceparent", "x-request-id", "x-trace-id")
        .firstNotNullOfOrNull { response.header(it) } ?: return null
    // For example, "00-abc-def-01" splits to ["00","abc","def","01"] and gives "abc". A value
    // without the "00-" prefix is returned unchanged.
    return if (raw.startsWith("00-")) raw.split('-').getOrNull(1) ?: raw else raw
}
