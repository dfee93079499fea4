/*
 * Hands the favorites change middleware a mapper that wraps each FavoritesResult in a
 * Favorites.OnResult effect for this screen, unless another mapper is passed.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoriteChangeListenerMiddlewareAdapter(
    onResultMapper: (FavoritesResult) -> AppDiscoveryClubEffect = AppDiscoveryClubEffect.Favorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<AppDiscoveryClubEffect>(
    onResultMapper
)
