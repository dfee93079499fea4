/*
 * Connects the screen to the shared favorites change listener. It passes the base adapter a mapper
 * that turns a favorites result into a screen effect, and the base adapter holds all of the
 * listening logic.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

internal class FavoriteChangeListenerMiddlewareAdapter(
    resultMapper: (FavoritesResult) -> PersonalPromoDetailsEffect
) : FavoriteChangeListenerMiddleware.Adapter<PersonalPromoDetailsEffect>(
    resultMapper
)
