/*
 * Serializable wrapper whose purchase list, keyed "OrderList", decodes to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PurchaseListWithItems(
    @SerialName("OrderList") val orderList: List<PurchaseWithItems>? = null
)
