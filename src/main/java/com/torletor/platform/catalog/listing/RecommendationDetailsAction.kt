/*
 * Navigates from a recommended item to its goods details by sending a navigation effect built from
 * the goods id.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class RecommendationDetailsAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String) -> Unit {
    override fun invoke(materialNumber: String) = sendEffect(
        GoodsListingEffect.Navigation.ToRecommendationsGoodsDetails(goodsId = materialNumber)
    )
}
