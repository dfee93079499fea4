/*
 * Maps the JSON keys Applied, Points and Percentage to Double values, and all three are required
 * when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Loyalty1 (

    @SerialName(value = "Applied") val applied: kotlin.Double,

    @SerialName(value = "Points") val points: kotlin.Double,

    @SerialName(value = "Percentage") val percentage: kotlin.Double

)
