/*
 * Marks a next-page load as failed by showing an Error item that is not loading and resetting the
 * already-requested flag. NextPageRequestStartedReducer later turns this into a loading Error when
 * a retry starts.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.NextPageLoadingItemType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginationState

class NextPageRequestFailedReducer : Function1<PaginationState, PaginationState> {
    override fun invoke(p1: PaginationState): PaginationState {
        val pagination = p1
        return pagination.copy(
            nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = false),
            isNextPageHasAlreadyBeenRequested = false,
        )
    }
}
