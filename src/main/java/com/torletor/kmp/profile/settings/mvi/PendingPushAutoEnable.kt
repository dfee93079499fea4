package com.torletor.kmp.profile.settings.mvi

enum class PendingPushAutoEnable {
    ORDER_PUSH,
    PROMO_PUSH,
    SURVEY_PUSH,
}
