/*
 * Maps the JSON body of a recipe search reply; a missing Total gives zero, a missing RecipeList an
 * empty list, and a missing Category stays null.
 */
package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipesSearchBodyDto(
    @SerialName("Total")
    val totalCount: Int = 0,
    @SerialName("RecipeList")
    val recipesList: List<RecipeDto> = emptyList(),
    @SerialName("Category")
    val categories: List<CategoryDto>? = null,
)
