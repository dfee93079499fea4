/*
 * Supplies goodsItemsState.totalItemsCount to the next-page middleware as its totalItemsCount
 * input.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class TotalItemsCount : (GoodsListingState) -> Int {

    override fun invoke(state: GoodsListingState): Int {
        return state.goodsItemsState.totalItemsCount
    }
}
