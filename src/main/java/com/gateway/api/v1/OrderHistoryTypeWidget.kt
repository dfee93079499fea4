/*
 * Serializable relation id with an optional order list, defaulting to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderHistoryTypeWidget(
    val relationId: Long,
    val orderList: List<OrderHistoryTypeWidgetOrderListInner>? = null
)
