/*
 * Binds the shared favorites-change listener middleware to this screen's effect type, mapping each
 * FavoritesResult to a Favorites.OnResult effect unless another constructor is injected.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoriteChangeListenerMiddlewareAdapter(
    onResultConstructor: (FavoritesResult) -> ProductForStampsEffect = ProductForStampsEffect.Favorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<ProductForStampsEffect>(onResultConstructor)
