/*
 * Serializable body for repeating an order, sent under capitalized JSON keys.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys differ from the property names, and the order id may be null.
 */
@Serializable
data class OrderRepeatRequestBodyDto(
    @SerialName("OrderId")
    val id: String?,
    @SerialName("ForUpdate")
    val forUpdate: Boolean,
    @SerialName("Return")
    val returnDto: CartReturnDto,
)
