/*
 * Wraps a list of Order read from the key "OrderList"; an absent key leaves orderList null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListGetResponse(
    @SerialName("OrderList")
    val orderList: List<Order>? = null
)
