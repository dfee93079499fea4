/*
 * Sends a report each time the store enters Sending with a new requestId and ignores incoming
 * effects. It then emits an internal Completed effect followed by a public Sent or Failed effect.
 * A successful call returning false counts as Rejected, and a service failure is wrapped as
 * Request.
 */
package com.torletor.kmp.goods.reviews.complaint.middleware

import com.torletor.kmp.goods.reviews.complaint.data.ReportCommentFailure
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentState
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStatus
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStoreEffect
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

internal fun reportCommentSendMiddleware(
    goodsReviews: GoodsReviews,
): (Flow<ReportCommentStoreEffect>, Flow<ReportCommentState>) -> Flow<ReportCommentStoreEffect> = { _, states ->
    flow {
        // Only consecutive Sending states are compared: Sending(1), Idle, Sending(1) calls the
        // service once, because Idle is filtered out before the check. collect is sequential, so a
        // new request waits for the current call to return.
        states
            .filter { it.status == ReportCommentStatus.Sending }
            .distinctUntilChangedBy { it.requestId }
            .collect { state ->
                val requestResult = goodsReviews.reportReview(
                    reviewId = state.reviewId,
                    comment = state.text,
                )

                // Success(true) gives null, meaning sent; Success(false) gives Rejected.
                val failure = when (requestResult) {
                    is GoodsReviewsResult.Success -> requestResult.value.not()
                        .takeIf { it }
                        ?.let { ReportCommentFailure.Rejected }

                    is GoodsReviewsResult.Failure -> ReportCommentFailure.Request(
                        error = requestResult.error,
                    )
                }

                // Completed carries the requestId it answers and is emitted before the public
                // effect.
                emit(
                    ReportCommentStoreEffect.Completed(
                        requestId = state.requestId,
                        failure = failure
                    )
                )
                emit(ReportCommentStoreEffect.Public(failure.asPublicEffect()))
            }
    }
}

/**
 * A null failure means the report went through.
 */
private fun ReportCommentFailure?.asPublicEffect(): ReportCommentEffect {
    return when (this) {
        null -> ReportCommentEffect.Sent
        else -> ReportCommentEffect.Failed(failure = this)
    }
}
