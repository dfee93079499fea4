/*
 * Immutable onboarding flags and current step for the start page, seeded all off at step NONE.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps

data class OnboardingState(
    val showOnboarding: Boolean,
    val onboardingStep: OnboardingSteps,
    val isNewUser: Boolean,
    val continueOnboarding: Boolean,
    val isShowOnlyOneStep: Boolean,
)
