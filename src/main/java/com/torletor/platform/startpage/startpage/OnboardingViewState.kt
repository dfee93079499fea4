package com.torletor.platform.startpage.startpage

import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps

data class OnboardingViewState(
    val showOnboarding: Boolean,
    val title: String,
    val description: String,
    val leftButton: String?,
    val rightButton: String,
    val step: OnboardingSteps,
    val stepTitle: String?,
    val position: Position,
    val image: Int?,
    val isNewUser: Boolean,
    val isTestB: Boolean,
    val isShowOnlyOneStep: Boolean,
) {
    enum class Position {
        ON_TOP,
        ON_BOTTOM,
    }
}
