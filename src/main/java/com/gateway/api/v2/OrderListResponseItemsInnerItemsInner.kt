/*
 * Serializable record of one ordered item; sku, name and url must all be present when decoding.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponseItemsInnerItemsInner(
    val sku: Long,
    val name: String,
    val url: String
)
