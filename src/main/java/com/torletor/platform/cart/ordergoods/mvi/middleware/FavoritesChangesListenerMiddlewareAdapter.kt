/*
 * Binds the shared favorites-change listener to order-goods effects by wrapping each favorites
 * result in ToggleFavorites.OnResult; all other behaviour comes from the base adapter.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoritesChangesListenerMiddlewareAdapter(
    onFavoritesResult: (FavoritesResult) -> OrderGoodsEffect = OrderGoodsEffect.ToggleFavorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<OrderGoodsEffect>(
    onFavoritesResult
)
