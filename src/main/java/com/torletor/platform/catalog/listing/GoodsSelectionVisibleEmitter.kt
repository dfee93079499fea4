/*
 * Forwards a batch of visible selection items, given as pairs of a string and its
 * VisibleAnalytics, as one Items.GoodsSelectionVisible effect to the effect handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

private class GoodsSelectionVisibleEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (List<Pair<String, VisibleAnalytics>>) -> Unit {
    override fun invoke(p1: List<Pair<String, VisibleAnalytics>>) {
        onEffect(GoodsListingEffect.Items.GoodsSelectionVisible(p1))
    }
}
