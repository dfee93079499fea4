/*
 * Serializable quantity: decoding needs selected, units and limits, while formatted may be absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class Quantity(
    val selected: Float,
    val units: String,
    val limits: QuantityLimits,
    val formatted: Float? = null,
)
