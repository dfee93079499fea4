package com.torletor.platform.personalpromo

/**
 * Результат попытки активации одного промо: [promoId] и признак [success].
 */
data class PersonalPromotionActivationResult(
    val promoId: String,
    val success: Boolean
)
