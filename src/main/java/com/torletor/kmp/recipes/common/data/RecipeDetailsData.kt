package com.torletor.kmp.recipes.common.data

/**
 * Полная карточка рецепта: сам рецепт, шаги приготовления, ингредиенты и товары.
 */
data class RecipeDetailsData(
    val recipe: RecipeSummary,
    val cooking: List<RecipeCookingStep>,
    val ingredients: List<RecipeIngredientLine>,
    val goods: List<RecipeGoodsRef>,
)
