/*
 * Marks pagination as finished by removing the loading item, clearing the already-requested flag
 * and setting isEndReached, while counts stay unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.PaginationState

class PaginationFlagSetReducer : Function1<PaginationState, PaginationState> {
    override fun invoke(p1: PaginationState): PaginationState {
        val pagination = p1
        return pagination.copy(
            nextPageLoadingItemType = null,
            isNextPageHasAlreadyBeenRequested = false,
            isEndReached = true,
        )
    }
}
