/*
 * Serializable loyalty record that adds a "Percentage" double to the "Applied" and "Points" keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Loyalty1(
    @SerialName("Applied")
    val applied: Double,
    @SerialName("Points")
    val points: Double,
    @SerialName("Percentage")
    val percentage: Double
)
