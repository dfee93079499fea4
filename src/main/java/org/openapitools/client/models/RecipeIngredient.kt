/*
 * Serializable record of one recipe ingredient, linked by recipeId; howMany and position may be
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipeIngredient(
    val id: String,
    val recipeId: String,
    val name: String,
    val howMany: Int?,
    val howManyUnit: String,
    val position: Int?
)
