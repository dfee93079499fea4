/*
 * Holds the comment-create flow's internal state: rating and reason indices, typed text, negative
 * reasons, reasons-load and submission statuses, and an optional Opened effect.
 */
package com.torletor.kmp.goods.reviews.create.mvi

import com.torletor.kmp.goods.reviews.service.NegativeReason

data class CommentCreateState(
    val ratingIndex: Int?,
    val negativeReasons: List<NegativeReason>,
    val selectedReasonIndex: Int?,
    val commentText: String,
    val reasonsStatus: CommentCreateReasonsStatus,
    val submissionStatus: CommentCreateSubmissionStatus,
    val opened: CommentCreateEffect.Opened?,
)
