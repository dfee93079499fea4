/*
 * Specializes the shared favorite change listener adapter to goods-details effects, handing the
 * given result-to-effect convertor to the parent unchanged.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class FavoriteChangeListenerMiddlewareAdapter(
    convertor: (FavoritesResult) -> GoodsDetailsEffect
) : FavoriteChangeListenerMiddleware.Adapter<GoodsDetailsEffect>(convertor)
