/*
 * Carries the order list's pagination total, which has no default, so decoding input that lacks it
 * fails.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponsePagination(
    val total: Int
)
