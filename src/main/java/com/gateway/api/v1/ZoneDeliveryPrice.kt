/*
 * Serializable delivery prices split into b2b and b2c lists, each null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ZoneDeliveryPrice(
    val b2b: List<DeliveryPriceItem>? = null,
    val b2c: List<DeliveryPriceItem>? = null
)
