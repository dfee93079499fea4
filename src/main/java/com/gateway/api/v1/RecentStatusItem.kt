/*
 * Holds one recent status entry decoded from JSON, mapping its capitalized keys onto Kotlin
 * properties through SerialName.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an entry missing any key still decodes, and Created stays a
 * raw unparsed string.
 */
@Serializable
data class RecentStatusItem(
    @SerialName("Id") val id: String? = null,
    @SerialName("DeliveryType") val deliveryType: String? = null,
    @SerialName("PaymentStatusCode") val paymentStatusCode: Int? = null,
    @SerialName("IsOrderUpdating") val isOrderUpdating: Boolean? = null,
    @SerialName("Status") val status: Status? = null,
    @SerialName("State") val state: State? = null,
    @SerialName("Created") val created: String? = null
)
