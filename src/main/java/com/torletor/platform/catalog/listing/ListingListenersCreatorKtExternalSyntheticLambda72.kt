/*
 * Sends its two string arguments, order preserved, to onEffect inside an AdvertisingClick
 * navigation effect; neither string is validated.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ListingListenersCreatorKtExternalSyntheticLambda72(
    val onEffect: (GoodsListingEffect) -> Unit
) : (String, String) -> Unit {

    override fun invoke(first: String, second: String) {
        onEffect(GoodsListingEffect.Navigation.AdvertisingClick(first, second))
    }
}
