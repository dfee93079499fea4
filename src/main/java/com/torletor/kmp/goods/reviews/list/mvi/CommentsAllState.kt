/*
 * Holds the whole review-list screen state for one product as a single immutable value: the loaded
 * reviews and their sort, loading and error flags, paging, request tracking and vote bookkeeping.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import com.torletor.kmp.goods.reviews.service.Review
import com.torletor.kmp.goods.reviews.service.ReviewSort
import com.torletor.kmp.goods.reviews.service.ReviewVote

/**
 * All fields are vals, so any change means building a new instance, for example with copy.
 */
data class CommentsAllState(
    val productId: String,
    val isAuthorized: Boolean,
    val isSortingEnabled: Boolean,
    val votesRevision: Long,
    val sort: ReviewSort,
    val reviews: List<Review>,
    val isLoading: Boolean,
    val fullScreenError: GoodsReviewsError?,
    val paging: CommentsAllPaging,
    val lastData: CommentsAllLastData?,
    val requestId: Long,
    val requestedPage: Int?,
    val pendingVotes: List<CommentsAllPendingVote>,
    val lastVoteId: Long,
    val staleVoteId: Long,
    val confirmedVotes: List<ReviewVote>,
)
