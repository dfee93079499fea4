/*
 * Reports whether goodsItemsState marks the first page as still loading, as the next-page
 * middleware's isFirstPageLoading input.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class IsFirstPageLoading : (GoodsListingState) -> Boolean {

    override fun invoke(state: GoodsListingState): Boolean {
        return state.goodsItemsState.isFirstPageLoading
    }
}
