package com.torletor.kmp.recipes.common.data

/**
 * Полная карточка рецепта: сам рецепт, шаги приготовления, ингредиенты и товары.
 */
data class RecipeDetailsData(
    val recipe: RecipeSummary,
    val cooking: ArrayList<RecipeCookingStep>,
    val ingredients: ArrayList<RecipeIngredientLine>,
    val goods: ArrayList<Any>,
)
