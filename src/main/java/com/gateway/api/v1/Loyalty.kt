/*
 * Serializable loyalty record whose two doubles map to the JSON keys "Applied" and "Points".
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Loyalty(
    @SerialName("Applied")
    val applied: Double,
    @SerialName("Points")
    val points: Double
)
