/*
 * Wraps each received string in an Items.FdGoodsVisible effect and hands it to the effect handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

private class FdGoodsVisibleEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onEffect(GoodsListingEffect.Items.FdGoodsVisible(p1))
    }
}
