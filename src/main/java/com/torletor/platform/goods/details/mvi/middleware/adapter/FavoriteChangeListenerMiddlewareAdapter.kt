package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * The convertor's type admits null results; the lambda defined beside this adapter never returns
 * one.
 */
class FavoriteChangeListenerMiddlewareAdapter(
    convertor: (FavoritesResult) -> GoodsDetailsEffect?
) : FavoriteChangeListenerMiddleware.Adapter<GoodsDetailsEffect>(convertor)
