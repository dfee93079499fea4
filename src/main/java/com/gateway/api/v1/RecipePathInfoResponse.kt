/*
 * Serializable payload bundling one recipe with its cooking-step and ingredient lists.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipePathInfoResponse(
    val recipe: Recipe,
    val recipeCookingList: List<RecipeCookingStep>,
    val recipeIngredientList: List<RecipeIngredient>
)
