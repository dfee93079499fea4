package com.torletor.platform.profile.requiredloyaltyregistration

enum class RequiredLoyaltyRegistrationContinuation {
    NONE,
    EXIT,
    BACK_TO_SCREEN,
    START_PAGE,
    CATALOG,
}
