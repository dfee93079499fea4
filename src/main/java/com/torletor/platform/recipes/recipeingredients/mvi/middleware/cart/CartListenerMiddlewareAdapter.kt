/*
 * Connects the shared cart listener middleware to the recipe-ingredients screen, so that cart
 * results come back as GoodsOperationResult effects.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect.GoodsOperationResult
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * The GoodsOperationResult constructor reference acts as the function that turns a result into an
 * effect.
 */
val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState>(::GoodsOperationResult)
