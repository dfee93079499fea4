/*
 * Reports a finished favorites animation as an effect that carries the goods id, with the Boolean
 * passed through as the favorites state.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class AnimationEndedAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String, Boolean) -> Unit {
    override fun invoke(materialNumber: String, isAutoRevision: Boolean) = sendEffect(
        GoodsListingEffect.Favorites.AnimationEnded(
            goodsId = materialNumber,
            inFavorites = isAutoRevision
        )
    )
}
