/*
 * Forwards its two string arguments unchanged and in the same order to onEffect as an
 * AdvertisingClick navigation effect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ListingListenersCreatorKtExternalSyntheticLambda69(
    val onEffect: (GoodsListingEffect) -> Unit
) : (String, String) -> Unit {

    override fun invoke(first: String, second: String) {
        onEffect(GoodsListingEffect.Navigation.AdvertisingClick(first, second))
    }
}
