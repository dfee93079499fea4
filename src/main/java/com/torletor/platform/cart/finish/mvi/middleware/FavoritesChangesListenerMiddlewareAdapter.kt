package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

/**
 * Binds the shared favorites-change listener to this screen, with result mapping each favorites
 * outcome to an effect.
 */
class FavoritesChangesListenerMiddlewareAdapter(
    result: (FavoritesResult) -> CartFinishEffect,
) : FavoriteChangeListenerMiddleware.Adapter<CartFinishEffect>(result)
