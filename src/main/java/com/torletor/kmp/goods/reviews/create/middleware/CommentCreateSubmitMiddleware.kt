/*
 * Turns each validate request into either a validation error or one review upload, and emits the
 * resulting effects into the returned flow. For each request it reads the state flow, converts
 * that state with toSubmission, and runs the upload in a coroutine launched inside the
 * channelFlow, so effects keep being collected during the upload. A shared job reference keeps
 * uploads from overlapping.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateSubmissionStatus
import com.torletor.kmp.goods.reviews.create.reducer.CommentCreateSubmission
import com.torletor.kmp.goods.reviews.create.reducer.toSubmission
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Validates and submits a review from [CommentCreateEffect.ValidateData].
 */
fun commentCreateSubmitMiddleware(
    goodsReviews: GoodsReviews,
): (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> =
    { effects, states ->
        channelFlow {
            // Holds the running upload and is shared across all collected effects, so a later
            // request can see it.
            var request: Job? = null
            effects.filterIsInstance<CommentCreateEffect.ValidateData>().collect {
                // While an upload is still running, further validate requests are dropped, not
                // queued.
                if (request?.isActive == true) return@collect
                val state = states.first()
                // Without an opened review there is no product id or source, so nothing is sent.
                val opened = state.opened ?: return@collect
                // Only Idle or Failed go on, so a failed upload can be retried but a submitting or
                // succeeded one is not repeated.
                when (state.submissionStatus) {
                    CommentCreateSubmissionStatus.Submitting,
                    is CommentCreateSubmissionStatus.Succeeded -> return@collect
                    CommentCreateSubmissionStatus.Idle,
                    is CommentCreateSubmissionStatus.Failed -> Unit
                }
                when (val submission = state.toSubmission()) {
                    is CommentCreateSubmission.Rejected -> {
                        send(CommentCreateEffect.ValidationFailed(submission.error))
                    }
                    is CommentCreateSubmission.Ready -> {
                        // Launching keeps the collect loop free, and storing the job lets the
                        // check above see it.
                        request = launch {
                            send(CommentCreateEffect.AddReview)
                            val result = goodsReviews.reviewAdd(
                                opened.productId,
                                submission.text,
                                submission.rating,
                                submission.reasonIds,
                                opened.source,
                            )
                            // Each completed call maps to one effect: ReviewAdded on success,
                            // Error on failure.
                            send(
                                when (result) {
                                    is GoodsReviewsResult.Success ->
                                        CommentCreateEffect.ReviewAdded(result.value)
                                    is GoodsReviewsResult.Failure ->
                                        CommentCreateEffect.Error(result.error)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
