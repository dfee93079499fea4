/*
 * Turns network-layer failures into GoodsReviewsError values. A fault read from a response takes
 * the caller's HTTP status; an empty Gateway code becomes null, and a Monolith code is turned into
 * text. A failure with no response maps by reason alone.
 */
package com.torletor.kmp.goods.reviews.service

import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault

/** Сбой ответа → [GoodsReviewsError]; HTTP-код переносится в [GoodsReviewsError.Http]. */
fun NetworkFault.toReviewsError(statusCode: Int): GoodsReviewsError = when (this) {
    is NetworkFault.Gateway -> GoodsReviewsError.Http(
        statusCode = statusCode,
        code = fault.code.ifEmpty { null },
        message = fault.message,
    )
    is NetworkFault.Monolith -> GoodsReviewsError.Http(
        statusCode = statusCode,
        code = fault.code.toString(),
        message = fault.message,
    )
    is NetworkFault.Unauthorized -> GoodsReviewsError.Unauthorized(message)
    NetworkFault.BlockedByWaf -> GoodsReviewsError.Waf
    // These carry no payload, so only the status is kept.
    NetworkFault.BadRequest, NetworkFault.NoResponse, NetworkFault.Unreadable ->
        GoodsReviewsError.Http(statusCode = statusCode, code = null, message = null)
}

fun NetworkFailureReason.toReviewsError(): GoodsReviewsError = when (this) {
    NetworkFailureReason.TIMEOUT -> GoodsReviewsError.Timeout
    NetworkFailureReason.NO_CONNECTION -> GoodsReviewsError.Connection
    // Cancellation lands in Unknown too.
    NetworkFailureReason.CANCELLED, NetworkFailureReason.UNKNOWN -> GoodsReviewsError.Unknown
}
