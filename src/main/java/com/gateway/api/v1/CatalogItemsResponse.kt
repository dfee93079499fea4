package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Response with a list of catalog items.
 *
 * @property items List of catalog items in the selection/selection groups
 * @property total Total number of items
 */
@Serializable
data class CatalogItemsResponse(
    val items: List<CatalogItem>,
    val total: Int
)
