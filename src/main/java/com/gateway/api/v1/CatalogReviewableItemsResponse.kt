/*
 * Serializable payload holding a list of catalog items and an integer total.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogReviewableItemsResponse(
  public val items: List<CatalogItem>,
  public val total: Int,
)
