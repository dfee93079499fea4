/*
 * Failure outcomes of a report: Rejected when the service answers false, Request wrapping a
 * service error.
 */
package com.torletor.kmp.goods.reviews.complaint.data

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError

sealed interface ReportCommentFailure {

    data object Rejected : ReportCommentFailure

    data class Request(
        val error: GoodsReviewsError,
    ) : ReportCommentFailure
}
