/*
 * Serializable model pairing a required relation id with an optional list of latest-order status
 * entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without relationId, while an absent statusOfLatestOrders decodes as null.
 */
@Serializable
data class StatusOfLatestOrdersWidget(

    @SerialName("relationId")
    val relationId: kotlin.Long,

    @SerialName("statusOfLatestOrders")
    val statusOfLatestOrders: kotlin.collections.List<StatusOfLatestOrdersWidgetStatusOfLatestOrdersInner>? = null

)
