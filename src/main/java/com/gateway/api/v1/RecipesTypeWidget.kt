/*
 * Serializable holder pairing a relation id and name with its item list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipesTypeWidget(
    val relationId: Long,
    val name: String,
    val recipeList: List<RecipesTypeWidgetItem>
)
