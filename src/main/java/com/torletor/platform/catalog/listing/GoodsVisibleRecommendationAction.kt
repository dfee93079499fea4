package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

/**
 * Forwards the ids exactly as given; an empty list is sent too.
 */
internal class GoodsVisibleRecommendationAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (List<Int>) -> Unit {
    override fun invoke(ids: List<Int>) = sendEffect(
        GoodsListingEffect.Items.GoodsVisibleRecommendation(
            visibleItems = ids
        )
    )
}
