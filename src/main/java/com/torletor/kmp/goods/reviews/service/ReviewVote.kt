package com.torletor.kmp.goods.reviews.service

/**
 * Effective vote for one review at [revision]; [reaction] may be null.
 */
data class ReviewVote(val reviewId: Long, val reaction: ReviewReaction?, val revision: Long)
