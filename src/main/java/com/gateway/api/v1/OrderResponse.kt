/*
 * Wraps the JSON field "OrderList" as a kotlinx-serializable list of Order values.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(
    @SerialName("OrderList")
    val orderList: List<Order>
)
