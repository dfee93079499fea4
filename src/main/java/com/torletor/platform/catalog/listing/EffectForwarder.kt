/*
 * Wraps an effect handler as a Function1 object, passing every received effect to it unchanged.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

private class EffectForwarder(
    private val onEffect: (GoodsListingEffect) -> Unit
) : Function1<GoodsListingEffect, Unit> {
    override fun invoke(p1: GoodsListingEffect) {
        onEffect(p1)
    }
}
