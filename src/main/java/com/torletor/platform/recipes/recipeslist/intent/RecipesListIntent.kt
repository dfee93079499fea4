/*
 * Declares the closed set of recipes list intents: two carry an id plus a name, and five are data
 * objects with no payload.
 */
package com.torletor.platform.recipes.recipeslist.intent

sealed interface RecipesListIntent {
    data class SelectChip(val chipsId: String, val chipsName: String) : RecipesListIntent
    data class RecipeClicked(val recipeId: String, val recipeName: String) : RecipesListIntent
    data object ScrolledToBottom : RecipesListIntent
    data object ItemsScrolledToTop : RecipesListIntent
    data object RetryNextPage : RecipesListIntent
    data object RetryFirstPage : RecipesListIntent
    data object Back : RecipesListIntent
}
