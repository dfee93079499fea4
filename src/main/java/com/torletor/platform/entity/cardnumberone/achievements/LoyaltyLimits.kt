package com.torletor.platform.entity.cardnumberone.achievements

/**
 * Тип модели данных Ограничения для лояльности
 *
 */
data class LoyaltyLimits(
    val limits: ArrayList<Int>
)
