/*
 * Adapts the effect callback into a no-argument handler that emits the Back navigation effect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class GoodsListingBackAction(
    private val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsListingEffect.Navigation.Back)
    }
}
