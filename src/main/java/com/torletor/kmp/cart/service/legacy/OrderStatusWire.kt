/*
 * Holds the Code and Text keys of an order status; neither has a default, so both must be present.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderStatusWire(
    @SerialName("Code")
    val code: String,
    @SerialName("Text")
    val text: String,
)
