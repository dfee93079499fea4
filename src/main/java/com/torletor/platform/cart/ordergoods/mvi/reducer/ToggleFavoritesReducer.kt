/*
 * Maps favorites effects onto reduceFavorites, which sets the favorite flag and the animation flag
 * on matching goods and purchases. A click leaves the state as it is, so the flag changes only
 * once a result or an animation end arrives. An Accepted result applies the new value with
 * animation on, and Success applies it without animation. When the animation ends, the flag
 * carried by the effect is applied again with animation turned off.
 */
package com.torletor.platform.cart.ordergoods.mvi.reducer

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

internal object ToggleFavoritesReducer : (OrderGoodsEffect.ToggleFavorites, OrderGoodsState) -> OrderGoodsState {

    override fun invoke(
        favorites: OrderGoodsEffect.ToggleFavorites,
        state: OrderGoodsState,
    ): OrderGoodsState = when (favorites) {
        is OrderGoodsEffect.ToggleFavorites.OnClick -> state
        is OrderGoodsEffect.ToggleFavorites.OnResult -> {
            // inFavorites comes from the operation type. For example, an ADD that is Accepted or
            // Succeeds gives true, while a failed ADD gives false and any other failed type gives
            // true.
            when (val r = favorites.favoritesResult) {
                is FavoritesResult.Accepted -> reduceFavorites(
                    goodsId = r.goodsId,
                    inFavorites = r.type == OperationType.ADD,
                    state = state,
                    inAnimation = true,
                )

                is FavoritesResult.Success -> reduceFavorites(
                    goodsId = r.goodsId,
                    inFavorites = r.type == OperationType.ADD,
                    state = state,
                    inAnimation = false,
                )

                // A failed operation rolls the favorite flag back
                is FavoritesResult.Fail -> reduceFavorites(
                    goodsId = r.goodsId,
                    inFavorites = r.type != OperationType.ADD,
                    state = state,
                    inAnimation = false,
                )
            }
        }

        is OrderGoodsEffect.ToggleFavorites.ToggleAnimationEnded -> with(favorites) {
            reduceFavorites(
                goodsId = goodsId,
                inFavorites = inFavorites,
                state = state,
                inAnimation = false,
            )
        }
    }
}
