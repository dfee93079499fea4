/*
 * Wraps the orders read from the JSON key OrderList, null when that key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListGetResponse(

    @SerialName(value = "OrderList")
    val orderList: List<Order>? = null

)
