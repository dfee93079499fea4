/*
 * Gives FavoriteChangeListenerMiddleware.Adapter a mapping from FavoritesResult to a
 * GoodsSearchEffect. By default each result becomes Favorites.OnResult, and a caller can pass
 * another mapping.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoriteChangeListenerMiddlewareAdapter(
    function: (FavoritesResult) -> GoodsSearchEffect = GoodsSearchEffect.Favorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<GoodsSearchEffect>(
    function
)
