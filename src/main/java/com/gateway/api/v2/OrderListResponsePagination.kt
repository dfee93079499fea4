/*
 * Serializable pagination data holding one required total, so decoding input without a total
 * fails.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponsePagination(
    val total: Int,
)
