package com.torletor.kmp.recipes.common.data

/** Строка состава рецепта. Все поля — строки. */
data class RecipeIngredientLine(
    val id: String,
    val recipeId: String,
    val name: String,
    val howMany: String,
    val howManyUnit: String,
    val position: String,
)
