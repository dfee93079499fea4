/*
 * Holds the edited order, read from a lowercase order key.
 */
package com.torletor.platform.cart.android.dto.edit.order

import com.torletor.platform.cart.android.dto.order.OrderDto
import kotlinx.serialization.Serializable

@Serializable
data class OrderEditResponseDto(
    val order: OrderDto,
)
