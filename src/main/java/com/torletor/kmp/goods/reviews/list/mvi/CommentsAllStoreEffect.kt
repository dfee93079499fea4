/*
 * Lists the events a review-list store can emit to itself: one variant wraps a public effect, and
 * the rest carry back the results of page loads, sort changes, vote requests and vote-state
 * updates.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import com.torletor.kmp.goods.reviews.service.ReviewSort
import com.torletor.kmp.goods.reviews.service.ReviewVoteState
import com.torletor.kmp.goods.reviews.service.ReviewsPage

sealed interface CommentsAllStoreEffect {
    /**
     * Only this variant reaches platform code through commentsAllPlatformBridge.
     */
    data class Public(val effect: CommentsAllEffect) : CommentsAllStoreEffect

    data class LoadCompleted(
        val requestId: Long,
        val page: Int,
        val result: GoodsReviewsResult<ReviewsPage>,
    ) : CommentsAllStoreEffect

    data class SortLoaded(
        val old: ReviewSort,
        val new: ReviewSort,
    ) : CommentsAllStoreEffect

    data class VoteCompleted(
        val vote: CommentsAllPendingVote,
        val isSuccess: Boolean,
    ) : CommentsAllStoreEffect

    data class VotesChanged(
        val votes: ReviewVoteState,
    ) : CommentsAllStoreEffect
}
