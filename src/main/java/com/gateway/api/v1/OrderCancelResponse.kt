/*
 * Serializable wrapper whose one field maps the JSON key "OrderList" to a list of Order.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelResponse (
        @SerialName("OrderList")
        val orderList: List<Order>
)
