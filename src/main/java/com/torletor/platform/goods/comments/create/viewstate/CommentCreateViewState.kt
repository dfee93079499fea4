/*
 * One snapshot of everything the comment-creation screen renders. errorViewState is null unless
 * the fullscreen error is shown, and the loyalty, promo and new-design flags sit beside
 * goodsViewState.
 */
package com.torletor.platform.goods.comments.create.viewstate

import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState

data class CommentCreateViewState(
    val goodsViewState: GoodsInfoViewState,
    val errorViewState: GoodsErrorViewState?,
    val isLoading: Boolean,
    val commentTextViewState: CommentTextViewState,
    val ratingStarsDataViewState: RatingStarsDataViewState,
    val btnEnabled: Boolean,
    val negativeReasonsViewState: NegativeReasonsViewState,
    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isNewPriceDesignEnabled: Boolean
)
