/*
 * Converts each favorites operation result into the matching toggle-favorites effect, carrying the
 * goods id and a flag derived from the operation type.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class FavoriteChangeListenerMiddlewareAdapterExternalSyntheticLambda0 : (FavoritesResult) -> GoodsDetailsEffect {

    override fun invoke(result: FavoritesResult): GoodsDetailsEffect {
        // This when has no else branch, so FavoritesResult must have exactly these three cases;
        // Accepted and Success pass true only for ADD.
        return when (result) {
            is FavoritesResult.Accepted -> GoodsDetailsEffect.ToggleFavorites.Accepted(
                result.goodsId,
                result.type == OperationType.ADD
            )
            is FavoritesResult.Fail -> GoodsDetailsEffect.ToggleFavorites.Fail(
                result.goodsId,
                result.type != OperationType.ADD,
                result.error
            )
            is FavoritesResult.Success -> GoodsDetailsEffect.ToggleFavorites.Success(
                result.goodsId,
                result.type == OperationType.ADD
            )
        }
    }
}
