/*
 * Request model carrying a latitude/longitude pair and an optional allZones flag for JSON
 * serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only latitude and longitude are required when decoding; allZones defaults to null, so its key
 * may be absent.
 */
@Serializable

data class CheckRequest (

    @SerialName(value = "latitude")
    val latitude: kotlin.Double,

    @SerialName(value = "longitude")
    val longitude: kotlin.Double,

    @SerialName(value = "allZones")
    val allZones: kotlin.Boolean? = null

)
