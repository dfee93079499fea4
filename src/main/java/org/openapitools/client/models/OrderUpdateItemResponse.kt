/*
 * Holds the reply to an order update as a kotlinx.serialization type mapped from capitalized JSON
 * keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only "Status" is required, so decoding fails without it; the other two fields fall back to null
 * when absent.
 */
@Serializable

data class OrderUpdateItemResponse (

    @SerialName(value = "Status")
    val status: kotlin.String,

    @SerialName(value = "OrderList")
    val orderList: Order? = null,

    @SerialName(value = "PreviousOrderTotalSum")
    val previousOrderTotalSum: kotlin.Double? = null

)
