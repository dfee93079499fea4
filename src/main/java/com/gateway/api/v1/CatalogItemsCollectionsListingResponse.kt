package com.gateway.api.v1

import kotlinx.serialization.Serializable

/** Response payload for catalog collection listing. */
@Serializable
data class CatalogItemsCollectionsListingResponse(
  val items: List<CatalogItem>,
  val total: Int,
  val collections: List<CatalogCollection>,
  val filters: CatalogFilterResponse,
  val recommendationId: String,
)
