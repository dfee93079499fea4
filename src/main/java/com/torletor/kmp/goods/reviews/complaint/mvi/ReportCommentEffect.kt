/*
 * Defines the public effects for reporting a review: an edited reason text, a request to send, and
 * the failed or sent outcomes.
 */
package com.torletor.kmp.goods.reviews.complaint.mvi

import com.torletor.kmp.goods.reviews.complaint.data.ReportCommentFailure

sealed interface ReportCommentEffect {
    data class ReasonChanged(val text: String) : ReportCommentEffect
    data object SendReport : ReportCommentEffect
    data class Failed(val failure: ReportCommentFailure) : ReportCommentEffect
    data object Sent : ReportCommentEffect
}
