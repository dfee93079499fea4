/*
 * Connects favorite-change results to the recipe-ingredients screen by wrapping each
 * FavoritesResult in a screen effect.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

/**
 * By default the OnResult constructor wraps each result, and callers can pass another mapping
 * function.
 */
class FavoriteChangeListenerMiddlewareAdapter(
    onResult: (FavoritesResult) -> RecipeIngredientsEffect = RecipeIngredientsEffect.Favorites::OnResult
) : FavoriteChangeListenerMiddleware.Adapter<RecipeIngredientsEffect>(onResult)
