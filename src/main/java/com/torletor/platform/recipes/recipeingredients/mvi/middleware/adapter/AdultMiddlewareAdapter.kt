/*
 * Adapts the shared adult middleware to this screen: by default each Boolean it reports becomes an
 * AdultChanged effect carrying that value.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

internal class AdultMiddlewareAdapter(
    effect: (Boolean) -> RecipeIngredientsEffect = { adult -> RecipeIngredientsEffect.AdultChanged(adult) },
) : AdultMiddleware.Adapter<RecipeIngredientsEffect>(effect)
