/*
 * Holds the review id, reason text, send status and a request id.
 */
package com.torletor.kmp.goods.reviews.complaint.mvi

data class ReportCommentState(val reviewId: Long, val text: String, val status: ReportCommentStatus, val requestId: Long)
