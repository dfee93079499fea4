/*
 * Reports a list of string and VisibleAnalytics pairs as a single Items.GoodsVisible effect; the
 * whole list goes out at once, even when it is empty.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

private class GoodsVisibleEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (List<Pair<String, VisibleAnalytics>>) -> Unit {
    override fun invoke(p1: List<Pair<String, VisibleAnalytics>>) {
        onEffect(GoodsListingEffect.Items.GoodsVisible(p1))
    }
}
