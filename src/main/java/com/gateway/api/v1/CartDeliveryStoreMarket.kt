/*
 * Maps a market's Label and Alias JSON keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null via the defaults.
 */
@Serializable
data class CartDeliveryStoreMarket(
    @SerialName("Label") val label: String? = null,
    @SerialName("Alias") val alias: String? = null,
)
