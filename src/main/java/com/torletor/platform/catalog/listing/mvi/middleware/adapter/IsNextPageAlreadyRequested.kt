/*
 * Tells the next-page middleware whether a page request is already pending for the given effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class IsNextPageAlreadyRequested : (GoodsListingEffect, GoodsListingState) -> Boolean {

    override fun invoke(effect: GoodsListingEffect, st: GoodsListingState): Boolean {
        // Only ScrolledToBottom reads the flag. Any other effect, OnRetryClicked included, gets
        // false.
        return when (effect) {
            GoodsListingEffect.Items.NextPage.ScrolledToBottom -> {
                st.goodsItemsState.isNextPageHasAlreadyBeenRequested
            }
            else -> false
        }
    }
}
