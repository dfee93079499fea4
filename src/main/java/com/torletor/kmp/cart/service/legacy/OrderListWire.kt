package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Legacy order list response wrapper. */
@Serializable
internal data class OrderListWire(
    @SerialName("OrderList")
    val orders: List<OrderWire>,
)
