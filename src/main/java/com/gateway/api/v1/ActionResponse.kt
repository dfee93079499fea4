/*
 * Serializable payload with a required address list whose entries may be null; missing MarketType
 * or ZoneType keys decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionResponse(
    @SerialName("UserAddressList")
    val userAddressList: List<Address?>,

    @SerialName("MarketType")
    val marketType: String? = null,

    @SerialName("ZoneType")
    val zoneType: String? = null
)
