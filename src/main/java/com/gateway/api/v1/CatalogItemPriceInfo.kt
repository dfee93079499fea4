/*
 * Groups price-information rows under a single title as one serializable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemPriceInfo(
    val title: String,
    val rows: List<CatalogItemPriceInfoRow>
)
