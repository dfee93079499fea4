/*
 * Returns the pagination state with isNextPageHasAlreadyBeenRequested reset to false and every
 * other field copied unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginationState

class NextPageLoadingClearedReducer : Function1<PaginationState, PaginationState> {
    override fun invoke(p1: PaginationState): PaginationState {
        val pagination = p1
        return pagination.copy(isNextPageHasAlreadyBeenRequested = false)
    }
}
