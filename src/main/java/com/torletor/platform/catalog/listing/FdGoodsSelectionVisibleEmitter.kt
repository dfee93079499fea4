/*
 * Maps each string it receives to an Items.FdGoodsSelectionVisible effect and sends that effect to
 * the supplied handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

private class FdGoodsSelectionVisibleEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onEffect(GoodsListingEffect.Items.FdGoodsSelectionVisible(p1))
    }
}
