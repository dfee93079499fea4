package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for the recipe details body.
 *
 * All fields are optional:
 * - list fields have empty defaults
 * - total defaults to 0
 */
@Serializable
internal data class RecipeDetailsBodyDto(
    @SerialName("Total")
    val totalCount: Int = 0,

    @SerialName("RecipeList")
    val recipesList: List<RecipeDto> = emptyList(),

    @SerialName("RecipeCookingList")
    val cookingList: List<CookingDto> = emptyList(),

    @SerialName("RecipeIngredientList")
    val ingredientList: List<IngredientDto> = emptyList(),

    @SerialName("GoodsItemList")
    val goods: List<GoodsRefDto> = emptyList(),
)
