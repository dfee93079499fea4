/*
 * Serializable response listing catalog items for one recommendation, plus a total count.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only recommendationId is renamed in JSON, to recommendation_id.
 */
@Serializable
data class CatalogGoalItemsResponse(
    @SerialName("recommendation_id")
    val recommendationId: String,
    val items: List<CatalogItem>,
    val total: Int,
)
