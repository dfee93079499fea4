/*
 * Bundles purchased catalog items with a total, categories and filters; decoding fails unless
 * every property is present.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogPurchasedItemsResponse (

    val items: List<CatalogItem>,

    val total: Int,

    val categories: List<CatalogCategory>,

    val filters: CatalogFilterResponse

)
