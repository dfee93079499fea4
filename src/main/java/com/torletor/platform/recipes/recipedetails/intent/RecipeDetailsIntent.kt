/*
 * Defines the actions the recipe details screen can send; only TabSelected carries data, the
 * chosen tab position.
 */
package com.torletor.platform.recipes.recipedetails.intent

sealed interface RecipeDetailsIntent {
    data object Back : RecipeDetailsIntent
    data object Retry : RecipeDetailsIntent
    data object OpenIngredients : RecipeDetailsIntent
    data class TabSelected(val position: Int) : RecipeDetailsIntent
}
