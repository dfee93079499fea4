/*
 * Serializable holder for an optional item list and optional pagination, both defaulting to null
 * when missing.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderListResponse(

    val items: List<OrderListResponseItemsInner>? = null,

    val pagination: OrderListResponsePagination? = null
)
