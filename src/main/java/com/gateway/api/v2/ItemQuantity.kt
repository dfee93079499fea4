/*
 * Serializable item quantities, unit value and limits; unitType defaults to null, so decoded input
 * may omit it.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class ItemQuantity(
    val availableQty: Int,
    val availableStock: Int,
    val requestedQty: Int,
    val unitValue: Int,
    val limits: QuantityLimits,
    val unitType: String? = null
)
