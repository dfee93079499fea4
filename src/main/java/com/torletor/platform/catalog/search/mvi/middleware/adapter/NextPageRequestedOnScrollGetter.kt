/*
 * Reports whether a next page was already requested, but only for scroll-to-bottom effects,
 * serving as the adapter's isNextPageHasAlreadyBeenRequested check.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class NextPageRequestedOnScrollGetter : Function2<GoodsSearchEffect, GoodsSearchState, Boolean> {
    override operator fun invoke(
        goodsSearchEffect: GoodsSearchEffect,
        goodsSearchState: GoodsSearchState
    ): Boolean =
        when (goodsSearchEffect) {
            // Retry clicks and other effects return false regardless of state.
            GoodsSearchEffect.Items.NextPage.ScrolledToBottom ->
                goodsSearchState.goodsItemsState.isNextPageHasAlreadyBeenRequested
            else -> false
        }
}
