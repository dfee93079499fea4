/*
 * Serializable cooking step linked to its recipe by recipeId, with a nullable position.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipeCookingStep (
    val id: String,
    val recipeId: String,
    val description: String,
    val position: Int?,
)
