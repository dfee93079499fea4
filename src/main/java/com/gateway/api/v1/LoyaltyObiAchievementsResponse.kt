package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Ответ с информацией о достижениях в программе лояльности и её уровнях.
 *
 * @property achievedLevel Достигнутый уровень.
 * @property totalPurchaseAmount Общая сумма покупок.
 * @property levels Список уровней.
 */
@Serializable
data class LoyaltyObiAchievementsResponse(
  val achievedLevel: Long,
  val totalPurchaseAmount: Float,
  val levels: List<LoyaltyObiAchievementsLevel>,
)
