/*
 * Turns favorites clicks, operation results and animation ends into per-goods favorite flags
 * through reduceFavorites, choosing both the flag and whether the change animates.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

internal class FavoritesReducer : (GoodsListingEffect.Favorites, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.Favorites, state: GoodsListingState): GoodsListingState = when (effect) {
        is GoodsListingEffect.Favorites.OnClick -> state
        is GoodsListingEffect.Favorites.OnResult -> {
            when (val result = effect.favoritesResult) {
                is FavoritesResult.Accepted -> {
                    // Accepted is the only case that turns the animation on; the flag is true
                    // exactly when the operation is ADD.
                    reduceFavorites(result.goodsId, result.type == OperationType.ADD, state, true)
                }
                is FavoritesResult.Success -> {
                    reduceFavorites(result.goodsId, result.type == OperationType.ADD, state, false)
                }
                is FavoritesResult.Fail -> {
                    // A failure sets the flag opposite to the attempted operation, for example a
                    // failed ADD gives inFavorites false, reverting what Accepted showed.
                    reduceFavorites(result.goodsId, result.type != OperationType.ADD, state, false)
                }
            }
        }
        is GoodsListingEffect.Favorites.AnimationEnded ->
            reduceFavorites(effect.goodsId, effect.inFavorites, state, false)
    }
}
