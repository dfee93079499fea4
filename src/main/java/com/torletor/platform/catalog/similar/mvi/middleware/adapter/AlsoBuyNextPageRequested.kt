/*
 * Tells whether an also-buy next page was already requested, for the next-page decision adapter.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

public class AlsoBuyNextPageRequested : (GoodsSimilarEffect, GoodsSimilarState) -> Boolean {
    override fun invoke(effect: GoodsSimilarEffect, state: GoodsSimilarState): Boolean {
        // Only scroll-to-bottom is checked, so a retry click always yields false, whatever the
        // flag.
        return effect == GoodsSimilarEffect.Items.NextPage.AlsoBuy.ScrolledToBottom &&
            state.goodsAlsoBuyItemsState.isNextPageHasAlreadyBeenRequested
    }
}
