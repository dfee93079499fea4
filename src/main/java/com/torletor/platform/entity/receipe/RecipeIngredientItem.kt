/*
 * One ingredient of a recipe, with its amount and unit kept as text.
 */
package com.torletor.platform.entity.receipe

data class RecipeIngredientItem(
    val id: String,
    val recipeId: String,
    val name: String,
    val howMany: String,
    val howManyUnit: String,
    val position: String
)
