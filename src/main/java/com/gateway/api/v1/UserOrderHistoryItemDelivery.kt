/*
 * Holds where a past order was delivered, with its optional price and time window.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Fields with null defaults may be left out of the input when decoding.
 */
@Serializable
data class UserOrderHistoryItemDelivery(
    val address: String,
    val coordinates: StoreCoordinates,
    val price: String? = null,

    val intervalType: String? = null,
    val deliveryFrom: Instant? = null,
    val deliveryTo: Instant? = null
)
