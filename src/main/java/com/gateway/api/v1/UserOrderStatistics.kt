/*
 * Serializable wrapper whose only field carries the pickup and delivery purchase counts.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderStatistics(
    val purchased: UserOrderPurchaseStatistics,
)
