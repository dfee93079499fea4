/*
 * Binds the shared favorites change listener middleware to this screen's effect type, using the
 * caller-supplied function to turn a FavoritesResult into a GoodsSimilarEffect.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.FavoritesResult

internal class FavoriteChangeListenerMiddlewareAdapter(
    toEffect: (FavoritesResult) -> GoodsSimilarEffect,
) : FavoriteChangeListenerMiddleware.Adapter<GoodsSimilarEffect>(
    mapResult = toEffect
)
