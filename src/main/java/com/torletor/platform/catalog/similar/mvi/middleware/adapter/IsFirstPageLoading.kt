/*
 * Tells the paging middleware whether the related goods list is still loading its first page.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

internal class IsFirstPageLoading : (GoodsSimilarState) -> Boolean {

    override fun invoke(state: GoodsSimilarState): Boolean {
        return state.goodsRelatedItemsState.isFirstPageLoading
    }

}
