/*
 * Serializable response pairing a list of catalog items with a total; neither field has a default.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogLoyaltyItemsResponse(
    val items: List<CatalogItem>,
    val total: Int
)
