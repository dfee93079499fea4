/*
 * Serializable payment method read from snake_case JSON keys; card last-four and card network
 * default to null when absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethod(
    @SerialName("method_type")
    val methodType: String,
    @SerialName("card_last4")
    val cardLast4: String? = null,
    @SerialName("card_network")
    val cardNetwork: String? = null,
)
