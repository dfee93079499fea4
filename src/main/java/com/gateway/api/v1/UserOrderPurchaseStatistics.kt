/*
 * Holds pickup and delivery counts, nested under the purchased field of order statistics.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderPurchaseStatistics(
    val pickup: Int,
    val delivery: Int,
)
