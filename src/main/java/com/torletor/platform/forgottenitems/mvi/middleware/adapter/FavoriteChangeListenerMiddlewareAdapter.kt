/*
 * Connects forgotten items to the shared favorite-change listener middleware by giving it a
 * converter that turns each FavoritesResult into a Favorites.OnResult effect.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

/**
 * The converter is the only thing handed to the base adapter.
 */
internal class FavoriteChangeListenerMiddlewareAdapter(
    converter: (FavoritesResult) -> ForgottenItemsEffect = ForgottenItemsEffect.Favorites::OnResult
) :
    FavoriteChangeListenerMiddleware.Adapter<ForgottenItemsEffect>(
        converter
    )
