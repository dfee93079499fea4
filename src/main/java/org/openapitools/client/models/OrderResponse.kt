/*
 * Wraps the orders decoded from the required OrderList JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse (

    @SerialName("OrderList")
    val orderList: List<Order>

)
