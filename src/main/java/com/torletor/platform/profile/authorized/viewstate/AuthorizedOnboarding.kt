/*
 * Holds the immutable onboarding view state for the authorized profile; its defaults describe a
 * hidden onboarding with no current step and an empty list of available steps.
 */
package com.torletor.platform.profile.authorized.viewstate

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep

/**
 * The three show flags are combined by isOnboardingShowing, and step stays null unless it is set.
 */
data class AuthorizedOnboarding(
    val showCategories: Boolean = false,
    val showPoints: Boolean = false,
    val showStamps: Boolean = false,
    val scrollToPosition: Int = 0,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    val step: LoyaltyOnboardStep? = null,
    val availableSteps: List<AvailableStep> = emptyList(),
    val achievementsRequestWasError: Boolean = false,
)
