/*
 * Describes a pending vote: its own id, the review id, the tapped reaction and an optional
 * reaction.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.goods.reviews.service.ReviewReaction

data class CommentsAllPendingVote(
    val id: Long,
    val reviewId: Long,
    val tapped: ReviewReaction,
    val reaction: ReviewReaction?,
)
