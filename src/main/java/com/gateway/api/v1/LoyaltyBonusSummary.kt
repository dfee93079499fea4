/*
 * Pairs received and spent loyalty bonus values for kotlinx serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusSummary(
    val received: LoyaltyBonusValue,
    val spent: LoyaltyBonusValue,
)
