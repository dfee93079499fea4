/*
 * Forwards a filter id to onEffect as a ClearFilter effect, one effect per call with no
 * deduplication of repeated ids.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ListingListenersCreatorKtExternalSyntheticLambda8(
    val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(filterId: String) {
        onEffect(GoodsListingEffect.ClearFilter(filterId))
    }
}
