/*
 * Marks a next-page request as in flight by setting the already-requested flag and choosing the
 * loading item from the effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.NextPageLoadingItemType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginationState

class NextPageRequestStartedReducer(
    private val effect: GoodsSharedEffect,
) : Function1<PaginationState, PaginationState> {
    override fun invoke(p1: PaginationState): PaginationState {
        val pagination = p1
        // effect must be NextPageRequestStarted, or the cast throws ClassCastException. When
        // fromRetry is true, an Error item with isLoading true is shown; otherwise a plain Loading
        // item is used.
        val fromRetry = (effect as GoodsSharedEffect.Pagination.NextPageRequestStarted).fromRetry
        return pagination.copy(
            nextPageLoadingItemType = if (fromRetry) NextPageLoadingItemType.Error(isLoading = true) else NextPageLoadingItemType.Loading,
            isNextPageHasAlreadyBeenRequested = true,
        )
    }
}
