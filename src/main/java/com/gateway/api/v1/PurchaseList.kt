/*
 * Wraps the JSON "OrderList" array; a missing key decodes to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseList(
    @SerialName("OrderList")
    val orderList: List<Purchase>? = null
)
