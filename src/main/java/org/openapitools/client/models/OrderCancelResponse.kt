/*
 * Wraps the orders returned for a cancel request; decoding fails if the JSON lacks the OrderList
 * key.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderCancelResponse (

    @SerialName(value = "OrderList") @Required val orderList: kotlin.collections.List<Order>

)
