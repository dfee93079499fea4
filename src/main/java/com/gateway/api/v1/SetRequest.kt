/*
 * Serializable request body pairing a required address id with an optional zone type.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON body with no ZoneType key decodes with zoneType null, because of its default.
 */
@Serializable
data class SetRequest(
    @SerialName("AddressId") val addressId: String,
    @SerialName("ZoneType") val zoneType: String? = null
)
