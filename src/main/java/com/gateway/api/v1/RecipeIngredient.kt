/*
 * Serializable recipe ingredient linked by recipeId; howMany and position are nullable, while
 * howManyUnit is required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipeIngredient (
    val id: String,
    val recipeId: String,
    val name: String,
    val howMany: Int?,
    val howManyUnit: String,
    val position: Int?,
)
