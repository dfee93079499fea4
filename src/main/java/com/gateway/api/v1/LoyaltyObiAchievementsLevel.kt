package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Уровень программы лояльности.
 *
 * @property percent Процент, относящийся к уровню.
 * @property purchaseAmount Сумма покупок для данного уровня.
 */
@Serializable
data class LoyaltyObiAchievementsLevel(
    val percent: Long,
    val purchaseAmount: Float
)
