/*
 * Wraps a favorites result in the screen's Favorites.OnResult effect without looking inside it.
 * Its type matches the result mapper that the favorite change adapter takes.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.favorites.FavoritesResult

internal object FavoritesResultToEffect : (FavoritesResult) -> PersonalPromoDetailsEffect {
    override fun invoke(
        favoritesResult: FavoritesResult
    ): PersonalPromoDetailsEffect {
        return PersonalPromoDetailsEffect.Favorites.OnResult(favoritesResult)
    }
}
