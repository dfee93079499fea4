package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

/**
 * Тело ответа loyalty-achievements — два списка
 * категорий (текущий и на следующий месяц).
 */
@Serializable
internal class LoyaltyAchievementsBody(
    val categories: List<Counted> = emptyList(),
    val nextMonthCategories: List<Counted> = emptyList(),
)
