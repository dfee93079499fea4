/*
 * Decodes a JSON payload holding five keyed interval lists and an optional error list. An absent
 * interval key decodes to an empty list, while an absent ErrorList stays null, so "no error list
 * sent" differs from "empty error list".
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Five interval lists plus an optional error list. */
@Serializable
data class IntervalListsWire(
    @SerialName("DeliveryIntervalList")
    val deliveryIntervalList: List<IntervalWire> = emptyList(),

    @SerialName("DeliveryPlannedIntervalList")
    val deliveryPlannedIntervalList: List<IntervalWire> = emptyList(),

    @SerialName("DeliveryPickupIntervalList")
    val deliveryPickupIntervalList: List<IntervalWire> = emptyList(),

    @SerialName("DeliveryPlannedProIntervalList")
    val deliveryPlannedProIntervalList: List<IntervalWire> = emptyList(),

    @SerialName("DeliveryPickupExpressIntervalList")
    val deliveryPickupExpressIntervalList: List<IntervalWire> = emptyList(),

    @SerialName("ErrorList")
    val errorList: List<ErrorDto>? = null,
) {
    /**
     * Class and Description have no defaults, so an error entry missing either key fails to
     * decode.
     */
    @Serializable
    data class ErrorDto(
        @SerialName("Class")
        val errorClass: String,

        @SerialName("Description")
        val description: String,
    )
}
