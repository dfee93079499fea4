package com.gateway.api.v1

import kotlinx.serialization.Serializable

/** Request payload for catalog collection listing. */
@Serializable
data class CatalogItemsCollectionsListingRequest(
  val collectionId: Int,
  val filters: CatalogFilterRequest? = null,
  val sort: CatalogItemSort? = null,
  val limit: Int? = null,
  val offset: Int? = null,
)
