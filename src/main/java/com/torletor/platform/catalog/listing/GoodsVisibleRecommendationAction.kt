/*
 * Passes a batch of visible recommendation items, each a goods id paired with its visibility
 * analytics, to the listing as one effect. The list is forwarded as given, so an empty list still
 * sends an effect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

internal class GoodsVisibleRecommendationAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (List<Pair<String, VisibleAnalytics>>) -> Unit {
    override fun invoke(ids: List<Pair<String, VisibleAnalytics>>) = sendEffect(
        GoodsListingEffect.Items.GoodsVisibleRecommendation(
            visibleItems = ids
        )
    )
}
