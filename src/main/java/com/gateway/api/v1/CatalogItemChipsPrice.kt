/*
 * Serializable record of two integers, chips and price, plus a Double percent; none has a default,
 * so all three must be present to decode.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemChipsPrice(
    val chips: Int,
    val price: Int,
    val percent: Double
)
