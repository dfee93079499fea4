/*
 * Describes one delivery time slot with its price as a kotlinx-serializable record; the last three
 * fields default to null, so decoding accepts input that omits them.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryIntervalItem(
    val alcoholEnabled: Boolean,
    val id: String,
    val date: String,
    val disabled: Boolean,
    val timeFrom: String,
    val timeTo: String,
    val timeZone: String,
    val price: Double,
    val title: String,
    val nextPrice: Double? = null,
    val basketTotalForNextPrice: Double? = null,
    val isIncreasedDemand: Boolean? = null
)
