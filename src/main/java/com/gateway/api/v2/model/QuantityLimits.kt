/*
 * Serializable value holding three required integers: min, max and fold.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class QuantityLimits(
    val min: Int,
    val max: Int,
    val fold: Int,
)
