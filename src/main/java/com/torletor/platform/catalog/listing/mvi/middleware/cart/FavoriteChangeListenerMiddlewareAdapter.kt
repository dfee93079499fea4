/*
 * Adapts favorite-change results into goods listing effects by wrapping each FavoritesResult in
 * Favorites.OnResult, unless the constructor is given a different mapper.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

internal class FavoriteChangeListenerMiddlewareAdapter(
    effectMapper: (FavoritesResult) -> GoodsListingEffect = GoodsListingEffect.Favorites::OnResult,
) :
    FavoriteChangeListenerMiddleware.Adapter<GoodsListingEffect>(
        mapResult = effectMapper,
    )
