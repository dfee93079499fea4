/*
 * Serializable order shape: JSON key "id" fills orderId, and items falls back to null when
 * missing.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderDto(
    @SerialName("id")
    val orderId: String,
    val total: OrderTotalDto,
    val items: List<OrderItemDto>? = null
)
