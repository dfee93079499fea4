/*
 * Serializable data holding a relation id, a name and recipe items.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * All three fields are required and non-nullable when decoding.
 */
@Serializable

data class RecipesTypeWidget (
    val relationId: kotlin.Long,
    val name: kotlin.String,
    val recipeList: kotlin.collections.List<RecipesTypeWidgetItem>,
)
