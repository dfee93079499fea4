/*
 * Passes the platform favorites-listener adapter a mapping from each FavoritesResult to a screen
 * effect; by default it wraps the result in a Favorites.OnResult effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoriteChangeListenerMiddlewareAdapter(
    onResult: (FavoritesResult) -> StampsAllGoodsEffect = StampsAllGoodsEffect.Favorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<StampsAllGoodsEffect>(onResult)
