/*
 * Serializable division and region pair read from capitalized JSON keys, each left null when
 * missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreDivision(
    @SerialName("Division")
    val division: String? = null,
    @SerialName("Region")
    val region: String? = null,
)
