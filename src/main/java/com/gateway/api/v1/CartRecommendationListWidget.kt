/*
 * Serializable named list of catalog items; a missing recommendationId decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CartRecommendationListWidget(
    val relationId: Long,
    val name: String,
    val items: List<CatalogItem>,
    val recommendationId: String?= null
)
