/*
 * Wraps a favorites result, unchanged, in the screen's Favorites.OnResult effect; as an object it
 * keeps no state and has one instance.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

object FavoriteResultToEffect : (FavoritesResult) -> ActionDetailEffect.Favorites.OnResult {
    override fun invoke(result: FavoritesResult): ActionDetailEffect.Favorites.OnResult {
        return ActionDetailEffect.Favorites.OnResult(result)
    }
}
