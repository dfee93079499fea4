/*
 * Holds one saved card binding decoded from JSON; every field is nullable and defaults to null, so
 * any key may be absent without failing decoding.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentBinding(

    @SerialName("id")
    val id: String? = null,

    @SerialName("maskedPan")
    val maskedPan: String? = null,

    @SerialName("expiredAt")
    val expiredAt: String? = null,

    @SerialName("paymentSystem")
    val paymentSystem: String? = null,

    @SerialName("default")
    val default: Boolean? = null
)
