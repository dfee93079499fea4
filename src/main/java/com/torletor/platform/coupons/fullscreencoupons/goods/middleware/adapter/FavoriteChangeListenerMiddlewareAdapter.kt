/*
 * Hooks the coupons screen into the favorites change middleware; unless another mapper is given, a
 * FavoritesResult is wrapped in a Favorites.OnResult effect through its constructor reference.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

internal class FavoriteChangeListenerMiddlewareAdapter(
    mapper: (FavoritesResult) -> FullScreenCouponsEffect.Favorites.OnResult = FullScreenCouponsEffect.Favorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<FullScreenCouponsEffect>(mapResult = mapper)
