/*
 * No-argument callback that emits the MyChoiceClicked navigation effect on every call.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class MyChoiceClickAction(private val onEffect: (GoodsListingEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(GoodsListingEffect.Navigation.MyChoiceClicked)
}
