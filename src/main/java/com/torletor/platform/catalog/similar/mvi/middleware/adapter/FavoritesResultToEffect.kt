/*
 * Wraps a favorites result unchanged in the Favorites.OnResult effect; as a singleton function
 * object it can be passed as the toEffect argument of FavoriteChangeListenerMiddlewareAdapter.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.favorites.FavoritesResult

internal object FavoritesResultToEffect : (FavoritesResult) -> GoodsSimilarEffect {

    override fun invoke(result: FavoritesResult): GoodsSimilarEffect {
        return GoodsSimilarEffect.Favorites.OnResult(
            favoritesResult = result,
        )
    }

}
