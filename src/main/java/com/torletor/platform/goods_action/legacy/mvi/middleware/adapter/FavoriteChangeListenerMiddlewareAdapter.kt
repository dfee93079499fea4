/*
 * Binds the shared favorites change listener middleware to this screen's effect type; the given
 * function turns a favorites result into a screen effect.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

class FavoriteChangeListenerMiddlewareAdapter(
    resultToEffect: (FavoritesResult) -> ActionDetailEffect
) : FavoriteChangeListenerMiddleware.Adapter<ActionDetailEffect>(resultToEffect)
