/*
 * Holds the recipe id, name and entry source passed to the details screen.
 */
package com.torletor.platform.recipes.recipedetails

data class RecipeDetailsArguments(
	val id: String,
	val name: String,
	val source: RecipeDetailsSource,
)
