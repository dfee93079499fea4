/*
 * Holds one delivery interval as plain strings under capitalized JSON keys; every property is
 * nullable and defaults to null, so absent keys decode without error.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and times are kept as unparsed strings, so callers must parse them.
 */
@Serializable

data class DeliveryOriginal (

    @SerialName("IntervalId")
    val intervalId: kotlin.String? = null,

    @SerialName("DeliveryDateFrom")
    val deliveryDateFrom: kotlin.String? = null,

    @SerialName("DeliveryTimeFrom")
    val deliveryTimeFrom: kotlin.String? = null,

    @SerialName("DeliveryDateTo")
    val deliveryDateTo: kotlin.String? = null,

    @SerialName("DeliveryTimeTo")
    val deliveryTimeTo: kotlin.String? = null,

    @SerialName("DeliveryTimeTitle")
    val deliveryTimeTitle: kotlin.String? = null

)
