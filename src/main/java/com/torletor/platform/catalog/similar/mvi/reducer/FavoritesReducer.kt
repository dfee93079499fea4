/*
 * Turns favorites effects into similar-screen state by setting the inFavorites flag of one product
 * in both item lists through reduceFavorites. Accepted shows the requested state with animation,
 * while Success and AnimationEnded settle it without animation. Fail restores the opposite state
 * and raises an error snackbar, and clicks leave the state as is.
 */
package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.catalog.similar.mvi.SnackbarType
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

internal object FavoritesReducer : (GoodsSimilarEffect.Favorites, GoodsSimilarState) -> GoodsSimilarState {

    /**
     * Fail reverses the requested operation: a failed ADD gives inFavorites false, and any other
     * failed type gives true.
     */
    override fun invoke(
        effect: GoodsSimilarEffect.Favorites,
        currentState: GoodsSimilarState
    ): GoodsSimilarState = when (effect) {
        is GoodsSimilarEffect.Favorites.OnClick -> currentState
        is GoodsSimilarEffect.Favorites.OnResult -> when (val result = effect.favoritesResult) {
            is FavoritesResult.Accepted -> reduceFavorites(
                goodsId = result.goodsId,
                inFavorites = result.type == OperationType.ADD,
                state = currentState,
                animate = true
            )
            is FavoritesResult.Success -> reduceFavorites(
                goodsId = result.goodsId,
                inFavorites = result.type == OperationType.ADD,
                state = currentState,
                animate = false
            )
            is FavoritesResult.Fail -> reduceFavorites(
                goodsId = result.goodsId,
                inFavorites = result.type != OperationType.ADD,
                state = currentState,
                animate = false
            ).copy(
                snackbarType = SnackbarType.Error(result.error)
            )
        }
        is GoodsSimilarEffect.Favorites.AnimationEnded -> reduceFavorites(
            goodsId = effect.goodsId,
            inFavorites = effect.inFavorites,
            state = currentState,
            animate = false
        )
    }
}
