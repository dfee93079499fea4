/*
 * Maps one payment type from a JSON object with capitalized keys such as PriceLimit, via
 * kotlinx.serialization.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only AvoidableMessage may be null; omitting any other key makes decoding fail.
 */
@Serializable
data class PaymentTypeWire(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("Active") val active: Boolean,
    @SerialName("PriceLimit") val priceLimit: Int,
    @SerialName("Description") val description: String,
    @SerialName("ActionType") val actionType: String,
    @SerialName("AvoidableMessage") val avoidableMessage: String?,
)
