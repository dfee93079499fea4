/*
 * Lists the events CommentsAllModel.effect accepts, each wrapped as CommentsAllStoreEffect.Public
 * before reaching the store. Object cases carry no payload, while class cases carry a review id,
 * sort, reaction, error or authorization flag.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import com.torletor.kmp.goods.reviews.service.ReviewReaction
import com.torletor.kmp.goods.reviews.service.ReviewSort

sealed interface CommentsAllEffect {
    data object Load : CommentsAllEffect

    data object LoadNextPage : CommentsAllEffect

    data object SortSheetShown : CommentsAllEffect

    data class SortSelected(val sort: ReviewSort) : CommentsAllEffect

    data class OpenComplaint(val reviewId: Long) : CommentsAllEffect

    data object AuthRequired : CommentsAllEffect

    /**
     * Sort and next-page failures are separate cases, each carrying its GoodsReviewsError.
     */
    data class SortFailed(val error: GoodsReviewsError) : CommentsAllEffect

    data class NextPageFailed(val error: GoodsReviewsError) : CommentsAllEffect

    data class ReactionTapped(
        val reviewId: Long,
        val reaction: ReviewReaction,
    ) : CommentsAllEffect

    data class ComplaintTapped(val reviewId: Long) : CommentsAllEffect

    /**
     * Carries the same kind of flag as CommentsAllConfig.isAuthorized.
     */
    data class AuthStatusChanged(val isAuthorized: Boolean) : CommentsAllEffect
}
