package com.torletor.platform.startpage.startpage.ui.onboarding

enum class OnboardingSteps {
    NONE,
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH,
    ANTARES,
    FINISH,
    SKIP,
    QR,
    QR_REDESIGN,
}
