/*
 * Serializable record of one cooking step, tied to a recipe by recipeId.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipeCookingStep(
    val id: String,
    val recipeId: String,
    val description: String,
    val position: Int?
)
