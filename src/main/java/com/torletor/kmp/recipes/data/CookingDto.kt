/*
 * Decodes a cooking record whose serialized keys are capitalized; only Id must be present.
 */
package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as empty strings, and Position stays text rather than a number.
 */
@Serializable
data class CookingDto(
    @SerialName("Id") val id: String,
    @SerialName("RecipeId") val recipeId: String = "",
    @SerialName("Image") val image: String = "",
    @SerialName("ImageNewUI") val imageNewUi: String = "",
    @SerialName("Description") val description: String = "",
    @SerialName("Position") val position: String = ""
)
