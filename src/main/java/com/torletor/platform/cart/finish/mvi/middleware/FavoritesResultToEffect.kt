/*
 * Turns each favorites operation result into the matching ToggleFavorites effect, keeping the
 * goods id.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

class FavoritesResultToEffect : (FavoritesResult) -> CartFinishEffect {
    /**
     * inFavorites is true for Accepted and Success of an ADD, but Fail inverts it. A failed ADD
     * therefore gives false and a failed removal gives true, the flag the goods had before the
     * attempt.
     */
    override fun invoke(result: FavoritesResult): CartFinishEffect = when (result) {
        is FavoritesResult.Accepted -> CartFinishEffect.ToggleFavorites.Accepted(
            goodsId = result.goodsId,
            inFavorites = result.type == OperationType.ADD,
        )

        is FavoritesResult.Success -> CartFinishEffect.ToggleFavorites.Success(
            goodsId = result.goodsId,
            inFavorites = result.type == OperationType.ADD,
        )

        is FavoritesResult.Fail -> CartFinishEffect.ToggleFavorites.Fail(
            goodsId = result.goodsId,
            inFavorites = result.type != OperationType.ADD,
            error = result.error,
        )
    }
}
