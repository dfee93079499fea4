/*
 * Serializable order-modify payload keyed by id and paymentTypeId; the two optional flags decode
 * to null when absent from the JSON.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderModifyRequest (

    val id: String,

    @SerialName("paymentTypeId") val paymentTypeId: Int,

    val canceled: Boolean? = null,

    @SerialName("deliveryPremature") val deliveryPremature: Boolean? = null
)
