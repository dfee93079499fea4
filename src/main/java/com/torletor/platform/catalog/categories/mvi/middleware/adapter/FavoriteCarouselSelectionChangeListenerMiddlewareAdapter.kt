/*
 * Plugs the shared favorite-change listener middleware into the categories screen, using the
 * carousel OnResult constructor as the result effect.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

class FavoriteCarouselSelectionChangeListenerMiddlewareAdapter : FavoriteChangeListenerMiddleware.Adapter<GoodsCategoriesEffect>(
    GoodsCategoriesEffect.SelectionCarousel.CategoriesFavorites::OnResult
)
