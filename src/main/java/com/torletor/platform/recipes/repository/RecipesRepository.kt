package com.torletor.platform.recipes.repository

/**
 * Recipe details and cart actions, both keyed by recipe id.
 */
interface RecipesRepository {

    suspend fun getDetails(recipeId: String): RecipeResult

    suspend fun addIngredientsToCart(recipeId: String): AddRecipeIngredientsToCartState
}
