/*
 * Carries a required Address list with optional market and zone types.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName

/**
 * Absent market or zone keys decode as null.
 */
@kotlinx.serialization.Serializable

data class ActionResponse (

    @SerialName("UserAddressList")
    val userAddressList: kotlin.collections.List<Address>,

    @SerialName("MarketType")
    val marketType: kotlin.String? = null,

    @SerialName("ZoneType")
    val zoneType: kotlin.String? = null,

)
