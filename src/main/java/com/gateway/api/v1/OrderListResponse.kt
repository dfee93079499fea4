/*
 * Serializable wrapper for an order list; because list defaults to null, a payload without a list
 * key still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponse(val list: List<OrderListItem>? = null)
