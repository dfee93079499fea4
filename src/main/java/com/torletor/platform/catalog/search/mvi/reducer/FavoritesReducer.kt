/*
 * Maps favorites events to reduceFavorites calls, passing the goods id, the favorite flag to apply
 * and whether to show the animation. Accepted and Success pass inFavorites true for an ADD, and
 * Fail passes the opposite, so a failed ADD gives false and a failed removal gives true. Only
 * Accepted asks for the animation, and AnimationEnded passes the effect's own flag with
 * showAnimation false. OnClick leaves the state unchanged.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

object FavoritesReducer : GoodsSearchEffectReducer<GoodsSearchEffect.Favorites> {
    override fun invoke(
        effect: GoodsSearchEffect.Favorites,
        state: GoodsSearchState
    ) = when (effect) {
        is GoodsSearchEffect.Favorites.OnClick -> state
        is GoodsSearchEffect.Favorites.OnResult -> with(effect.favoritesResult) {
            // Inside with(effect.favoritesResult), goodsId and type are read from the result
            // itself.
            when (this) {
                is FavoritesResult.Accepted -> reduceFavorites(
                    goodsId,
                    type == OperationType.ADD,
                    state,
                    true,
                )

                is FavoritesResult.Success -> reduceFavorites(
                    goodsId,
                    type == OperationType.ADD,
                    state,
                    false,
                )

                is FavoritesResult.Fail -> reduceFavorites(
                    goodsId,
                    type != OperationType.ADD,
                    state,
                    false,
                )
            }
        }

        is GoodsSearchEffect.Favorites.AnimationEnded -> reduceFavorites(
            goodsId = effect.goodsId,
            inFavorites = effect.inFavorites,
            state = state,
            showAnimation = false,
        )
    }
}
