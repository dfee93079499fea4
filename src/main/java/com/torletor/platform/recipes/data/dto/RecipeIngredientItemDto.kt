/*
 * Holds one ingredient row of a recipe, read from or written to JSON through
 * kotlinx.serialization, with PascalCase keys mapped to properties.
 */
package com.torletor.platform.recipes.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, every key must be present when decoding; quantity and position arrive as
 * strings.
 */
@Serializable
data class RecipeIngredientItemDto(
    @SerialName("Id")
    val id: String,
    @SerialName("RecipeId")
    val recipeId: String,
    @SerialName("Name")
    val name: String,
    @SerialName("HowMany")
    val howMany: String,
    @SerialName("HowManyUnit")
    val howManyUnit: String,
    @SerialName("Position")
    val position: String,
)
