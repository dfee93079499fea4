/*
 * Serializable quantity: a required integer count plus an optional label that defaults to null.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderItemQuantityDto(
    val count: Int,
    val label: String? = null
)
