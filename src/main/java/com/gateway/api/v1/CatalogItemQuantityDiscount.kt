/*
 * Serializable value that pairs a quantity with an integer price and a Double percent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemQuantityDiscount(
    val quantity: Int,
    val price: Int,
    val percent: Double
)
