/*
 * A serializable recommendation list of catalog items, where only recommendationId may be absent
 * and then defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CartRecommendationListWidget(
    val relationId: Long,
    val name: String,
    val items: List<CatalogItem>,
    val recommendationId: String? = null
)
