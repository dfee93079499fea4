/*
 * Emits a custom-quantity click from the recommendations carousel as an effect holding the goods
 * id, through the sink given at construction.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class CustomQtyClickAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String) -> Unit {
    override fun invoke(materialNumber: String) = sendEffect(
        GoodsListingEffect.RecommendationsCarousel.CustomQtyClick(
            goodsId = materialNumber
        )
    )
}
