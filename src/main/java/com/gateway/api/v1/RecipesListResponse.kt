/*
 * Serializable recipe list response carrying a separate total count and category list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipesListResponse(
    val total: Int,
    val recipeList: List<Recipe>,
    val categoryList: List<RecipeCategory>,
)
