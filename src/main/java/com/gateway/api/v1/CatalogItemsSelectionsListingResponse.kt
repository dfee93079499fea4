/*
 * Serializable response bundling catalog items, a total, selection groups, filters and a
 * recommendation id; no field has a default, so each is required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsSelectionsListingResponse(
    val items: List<CatalogItem>,
    val total: Int,
    val selectionGroups: List<CatalogSelectionGroup>,
    val filters: CatalogFilterResponse,
    val recommendationId: String,
)
