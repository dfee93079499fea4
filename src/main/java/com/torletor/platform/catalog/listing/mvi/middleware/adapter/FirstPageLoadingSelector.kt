/*
 * Reports whether the listing's first page is currently loading, read from the goods items state.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class FirstPageLoadingSelector : (GoodsListingState) -> Boolean {
    override fun invoke(state: GoodsListingState): Boolean =
        state.goodsItemsState.isFirstPageLoading
}
