/*
 * Serializable payload bundling catalog items, an integer total, categories and filter data.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogPurchasedItemsResponse(
    val items: List<CatalogItem>,
    val total: Int,
    val categories: List<CatalogCategory>,
    val filters: CatalogFilterResponse
)
