/*
 * Contract for fetching recipe details by id as a typed network result, and adding a recipe's
 * ingredients to the cart.
 */
package com.torletor.platform.recipes.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.receipe.RecipeDetails
import com.torletor.platform.netcliententity.NetworkResult

interface RecipesRepository {

    suspend fun getDetails(recipeId: String): NetworkResult<RecipeDetails, BaseNetworkError>

    suspend fun addIngredientsToCart(recipeId: String)
}
