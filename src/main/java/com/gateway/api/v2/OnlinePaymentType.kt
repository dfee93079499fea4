package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Тип онлайн-платежа.
 */
@Serializable
data class OnlinePaymentType(
    val id: Long,
    val name: String,
    val description: String,
    val active: Boolean,
    val default: Boolean,
    val priority: Int,
    val bindings: List<OnlinePaymentBinding>
)
