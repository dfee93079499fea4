/*
 * Serializable response that pairs a stamps summary with a list of operation items and a total
 * count.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyStampsHistoryResponse(
    val summary: LoyaltyStampsSummary,
    val items: List<LoyaltyStampsOperation>,
    val totalCount: Int,
)
