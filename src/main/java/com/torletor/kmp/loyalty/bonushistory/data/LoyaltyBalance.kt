package com.torletor.kmp.loyalty.bonushistory.data

/**
 * @param bonusPoints количество Бонусов на Карте лояльности
 * @param stamps количество Печатей на Карте лояльности
 * @param isNewProgramMember является ли владелец Карты новым участником программы
 */
data class LoyaltyBalance(
    val bonusPoints: Float,
    val stamps: Int,
    val isNewProgramMember: Boolean,
)
