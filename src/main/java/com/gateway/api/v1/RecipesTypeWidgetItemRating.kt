/*
 * Serializable rating with a rate and a vote count, both Long.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipesTypeWidgetItemRating(
    val rate: Long,
    val votes: Long
)
