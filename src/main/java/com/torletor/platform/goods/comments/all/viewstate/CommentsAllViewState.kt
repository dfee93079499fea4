/*
 * Carries everything the all-comments screen draws as one immutable snapshot produced by
 * CommentsAllStateToViewStateMapper; errorViewState, basketState and bottomLoaderType are null
 * when there is no error, no local goods entry, or no loader to show.
 */
package com.torletor.platform.goods.comments.all.viewstate

import com.torletor.platform.goods.common.viewstates.CartState
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState

data class CommentsAllViewState(
    val goodsViewState: GoodsViewState,
    val errorViewState: GoodsErrorViewState?,
    val commentsViewState: CommentsViewState,
    val isLoading: Boolean,
    val canSendReview: Boolean,
    val basketState: CartState?,
    val stampsViewState: StampsViewState,
    val isAdult: Boolean,
    val hasCardOneLoyalty: Boolean,
    val isNextPageRequested: Boolean,
    val isNextPageAvailable: Boolean,
    val canShowCustomQtyOnboarding: Boolean,
    val isNewPriceDesignEnabled: Boolean,
    val bottomLoaderType: NextPageLoadingItemType?,
    val bottomSheetViewState: BottomSheetViewState,
    val expSearchNewReviewsSorting: Boolean,
    val addBottomSpace: Boolean,
)
