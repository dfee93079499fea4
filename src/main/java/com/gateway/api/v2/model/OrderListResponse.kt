/*
 * Serializable page of list items; items and pagination both default to null when missing from
 * input.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponse(
    val items: List<OrderListResponseItemsInner>? = null,
    val pagination: OrderListResponsePagination? = null
)
