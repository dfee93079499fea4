package com.torletor.kmp.profile.requiredloyaltyregistration.mvi

enum class RequiredLoyaltyRegistrationContinuation {
    NONE,
    EXIT,
    BACK_TO_SCREEN,
    START_PAGE,
    CATALOG,
}
