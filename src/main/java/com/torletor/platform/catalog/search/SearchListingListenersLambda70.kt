/*
 * Reports that the favorites animation finished for a goods ID, mapping the Boolean argument to
 * inFavorites in a Favorites.AnimationEnded effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda70(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, newState: Boolean) {
            onEffect(
                GoodsSearchEffect.Favorites.AnimationEnded(
                    goodsId = id,
                    inFavorites = newState,
                ),
            )
        }
}
