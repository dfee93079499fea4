/*
 * Pairs a nullable category with its bonuses amount and an achieved flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCategoryWithStatus(
    val category: LoyaltyCategory?,
    val bonuses: Float,
    val isAchieved: Boolean
)
