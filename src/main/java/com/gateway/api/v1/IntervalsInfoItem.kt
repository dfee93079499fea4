/*
 * Serializable interval info; priceInfo is optional in input and falls back to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class IntervalsInfoItem(
    val deliveryChangedHours: Float,
    val priceInfo: IntervalsInfoPriceInfoItem? = null
)
