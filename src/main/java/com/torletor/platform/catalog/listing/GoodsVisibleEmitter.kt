package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

private class GoodsVisibleEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (List<Any>) -> Unit {
    /**
     * Emits on every call, including for an empty list.
     */
    override fun invoke(p1: List<Any>) {
        onEffect(GoodsListingEffect.Items.GoodsVisible(p1))
    }
}
