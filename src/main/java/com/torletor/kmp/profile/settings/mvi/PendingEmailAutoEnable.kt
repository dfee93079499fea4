package com.torletor.kmp.profile.settings.mvi

enum class PendingEmailAutoEnable {
    PROMO_EMAIL,
    SURVEY_EMAIL,
}
