/*
 * Holds six optional string fields decoded by kotlinx.serialization, mapping capitalized input
 * keys to camelCase properties; dates and times stay raw strings and are never parsed here.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an input missing any key still decodes, leaving that property
 * null.
 */
@Serializable
data class DeliveryOriginal(
    @SerialName("IntervalId")
    val intervalId: String? = null,

    @SerialName("DeliveryDateFrom")
    val deliveryDateFrom: String? = null,

    @SerialName("DeliveryTimeFrom")
    val deliveryTimeFrom: String? = null,

    @SerialName("DeliveryDateTo")
    val deliveryDateTo: String? = null,

    @SerialName("DeliveryTimeTo")
    val deliveryTimeTo: String? = null,

    @SerialName("DeliveryTimeTitle")
    val deliveryTimeTitle: String? = null,
)
