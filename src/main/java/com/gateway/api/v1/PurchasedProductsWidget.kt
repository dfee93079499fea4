/*
 * Serializable pairing of a required relation id with optional catalog items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PurchasedProductsWidget(
    val relationId: Long,
    val items: List<CatalogItem>? = null
)
