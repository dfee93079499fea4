package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

private class GoodsSelectionVisibleEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (List<Any>) -> Unit {
    /**
     * Emits one selection-visible effect per call, even for an empty list.
     */
    override fun invoke(p1: List<Any>) {
        onEffect(GoodsListingEffect.Items.GoodsSelectionVisible(p1))
    }
}
