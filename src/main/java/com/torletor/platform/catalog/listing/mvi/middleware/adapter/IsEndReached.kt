/*
 * Reads the end-of-list flag from goodsItemsState for the next-page middleware's isEndReached
 * check.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class IsEndReached : (GoodsListingState) -> Boolean {

    override fun invoke(state: GoodsListingState): Boolean {
        return state.goodsItemsState.isEndReached
    }
}
