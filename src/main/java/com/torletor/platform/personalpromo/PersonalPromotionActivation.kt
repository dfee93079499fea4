package com.torletor.platform.personalpromo

/**
 * Запрос на активацию одного персонального промо (`promoId` + `enabled`).
 */
data class PersonalPromotionActivation(
    val promoId: String,
    val enabled: Boolean = true
)
