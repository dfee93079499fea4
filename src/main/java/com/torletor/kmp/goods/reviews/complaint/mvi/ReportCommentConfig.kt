/*
 * Carries the identifier of the review a report is made about.
 */
package com.torletor.kmp.goods.reviews.complaint.mvi

data class ReportCommentConfig(val reviewId: Long)
