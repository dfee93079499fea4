/*
 * Fixed inputs a recipe details screen is opened with; the navigation middleware reads recipeId.
 */
package com.torletor.kmp.recipes.details.mvi

import com.torletor.kmp.recipes.analytics.RecipesDetailsEntrySource

data class RecipesDetailsConfig(
    val recipeId: String,
    val recipeName: String,
    val source: RecipesDetailsEntrySource,
)
