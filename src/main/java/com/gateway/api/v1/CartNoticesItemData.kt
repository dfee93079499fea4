/*
 * Holds one cart notice item decoded by kotlinx.serialization; every field is nullable and stays
 * null when its key is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys onto these camelCase properties.
 */
@Serializable
data class CartNoticesItemData(
    @SerialName("min_cost") val minCost: Double? = null,
    @SerialName("max_cost") val maxCost: String? = null,
    val limit: Int? = null,
    @SerialName("basket_base_sum") val basketBaseSum: Double? = null,
    val necessary: Double? = null,
)
