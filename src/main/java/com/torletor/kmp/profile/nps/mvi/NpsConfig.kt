package com.torletor.kmp.profile.nps.mvi

/**
 * Конфигурация текстов NPS экрана.
 */
data class NpsConfig(
    val lowRatingTitle: String?,
    val mediumRatingTitle: String?,
    val highRatingTitle: String?,
    val source: String
)
