/*
 * Wraps the goods id passed to this single-argument callback in a CustomQtySelectionClick effect
 * and hands it to onEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ListingListenersCreatorKtExternalSyntheticLambda62(
    val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEffect(GoodsListingEffect.CustomQtySelectionClick(goodsId))
    }
}
