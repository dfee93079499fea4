/*
 * Reports the end of a favorites animation by sending a Favorites.AnimationEnded effect with the
 * product code and the adding flag passed through unchanged.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class AnimationEndedEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String, Boolean) -> Unit {
    override fun invoke(productCode: String, isParamAdding: Boolean) {
        onEffect(GoodsListingEffect.Favorites.AnimationEnded(productCode, isParamAdding))
    }
}
