/*
 * Callback that forwards a goods id to the effect handler as an adult-check navigation effect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class AdultCheckAction(private val onEffect: (GoodsListingEffect) -> Unit) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        onEffect(GoodsListingEffect.Navigation.AdultCheck(goodsId))
    }
}
