/*
 * Models an order-update reply decoded from JSON with capitalized keys; only Status is required,
 * and the other fields default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderUpdateItemResponse(
    @SerialName("Status")
    val status: String,
    @SerialName("OrderList")
    val orderList: Order? = null,
    @SerialName("PreviousOrderTotalSum")
    val previousOrderTotalSum: Double? = null,
)
