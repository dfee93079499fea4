/*
 * Holds the recipe id, recipe name and good ids passed to
 * RecipeIngredientsComponent.Factory.create.
 */
package com.torletor.platform.recipes.recipeingredients

data class RecipeIngredientsArguments(
    val recipeId: String,
    val recipeName: String,
    val goodIds: List<String>,
)
