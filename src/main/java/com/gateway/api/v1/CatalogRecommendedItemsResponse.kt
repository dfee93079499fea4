/*
 * Serializable payload holding a list of catalog items, an integer total and a recommendation
 * identifier string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogRecommendedItemsResponse(
  public val items: List<CatalogItem>,
  public val total: Int,
  public val recommendationId: String,
)
