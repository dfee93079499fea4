/*
 * Models a submission as one of four states, where success keeps the service's receipt and failure
 * keeps the reviews error, so the outcome can be read from the state.
 */
package com.torletor.kmp.goods.reviews.create.mvi

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import com.torletor.kmp.goods.reviews.service.ReviewAddedReceipt

/**
 * Lifecycle of the submit action for the comment-create flow.
 */
sealed interface CommentCreateSubmissionStatus {
    data object Idle : CommentCreateSubmissionStatus
    data object Submitting : CommentCreateSubmissionStatus
    data class Succeeded(val receipt: ReviewAddedReceipt) : CommentCreateSubmissionStatus
    data class Failed(val error: GoodsReviewsError) : CommentCreateSubmissionStatus
}
