/*
 * Selects the effects that may trigger a next-page load, a scroll to the bottom or a retry click,
 * and rejects every other effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class IsScrollOrRetryEffect : (GoodsListingEffect) -> Boolean {

    override fun invoke(effect: GoodsListingEffect): Boolean {
        return effect is GoodsListingEffect.Items.NextPage.ScrolledToBottom ||
                effect is GoodsListingEffect.Items.NextPage.OnRetryClicked
    }
}
