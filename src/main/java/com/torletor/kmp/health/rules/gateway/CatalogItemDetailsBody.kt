package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

/** Fields used by the catalog item-details health rule. */
@Serializable
internal class CatalogItemDetailsBody(
    val images: List<Counted> = emptyList(),
    val prices: Prices = Prices(),
) {
    /** Regular prices; only they are checked for emptiness. */
    @Serializable
    class Prices(
        val costRegular: Double = 0.0,
        val priceRegular: Double = 0.0,
    )
}
