/*
 * One recipe with its cooking steps and ingredients; none of the three properties has a default,
 * so decoding requires all of them.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipePathInfoResponse (
    val recipe: Recipe,
    val recipeCookingList: kotlin.collections.List<RecipeCookingStep>,
    val recipeIngredientList: kotlin.collections.List<RecipeIngredient>
)
