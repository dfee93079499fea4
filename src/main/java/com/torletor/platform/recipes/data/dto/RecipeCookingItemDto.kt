/*
 * Decodes one JSON item with capitalized keys, linked to a recipe by RecipeId, into camel-case
 * properties.
 */
package com.torletor.platform.recipes.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent; Position stays a string.
 */
@Serializable
data class RecipeCookingItemDto(
    @SerialName("Id") val id: String,
    @SerialName("RecipeId") val recipeId: String,
    @SerialName("Image") val image: String,
    @SerialName("ImageNewUI") val imageNewUi: String,
    @SerialName("Description") val description: String,
    @SerialName("Position") val position: String,
)
