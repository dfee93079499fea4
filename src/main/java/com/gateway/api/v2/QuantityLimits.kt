package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Min/max/fold quantity constraints.
 */
@Serializable
public data class QuantityLimits(
    public val min: Int,
    public val max: Int,
    public val fold: Int,
)
