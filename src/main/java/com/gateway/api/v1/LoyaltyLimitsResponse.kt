package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Лимиты по уровням.
 *
 * @property levelLimits Список лимитов для каждого уровня.
 */
@Serializable
data class LoyaltyLimitsResponse(
    val levelLimits: List<LoyaltyLimit>
)
