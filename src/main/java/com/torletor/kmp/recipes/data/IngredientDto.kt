package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ingredient of a recipe. All values are kept as [String].
 */
@Serializable
data class IngredientDto(
    @SerialName("Id") val id: String,
    @SerialName("RecipeId") val recipeId: String = "",
    @SerialName("Name") val name: String = "",
    @SerialName("HowMany") val howMany: String = "",
    @SerialName("HowManyUnit") val howManyUnit: String = "",
    @SerialName("Position") val position: String = "",
)
