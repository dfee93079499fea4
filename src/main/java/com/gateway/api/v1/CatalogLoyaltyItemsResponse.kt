/*
 * Serializable payload that pairs a list of CatalogItem values with a separate integer total.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogLoyaltyItemsResponse(
    val items: List<CatalogItem>,
    val total: Int,
)
