/*
 * Groups the callbacks the ingredients screen hands to its buy-with-stamps UI.
 */
package com.torletor.platform.recipes.recipeingredients

import com.torletor.platform.listing.android.BuyWithStampsCallbacks

internal class RecipeIngredientsScreenCallbacks(
    val buyWithStamps: BuyWithStampsCallbacks,
)
