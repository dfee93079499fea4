/*
 * Bundles catalog items, a total count, categories, filters and a recommendation id for kotlinx
 * serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Nothing ties total to items.size; each is set separately.
 */
@Serializable
data class CatalogItemsListingResponse(
    val items: List<CatalogItem>,
    val total: Int,
    val categories: List<CatalogCategory>,
    val filters: CatalogFilterResponse,
    val recommendationId: String
)
