/*
 * Serializable order item whose amount is text; type and quantity may be missing and default to
 * null.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderItemDto(
    val label: String,
    val amount: String,
    val type: String? = null,
    val quantity: OrderItemQuantityDto? = null
)
