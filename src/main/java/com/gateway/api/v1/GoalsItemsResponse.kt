/*
 * Serializable response holding catalog items, a total count that is not checked against the list
 * size, and a recommendation identifier.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalsItemsResponse(
    val items: List<CatalogItem>,
    val total: Int,
    @SerialName("recommendation_id") val recommendationId: String,
)
