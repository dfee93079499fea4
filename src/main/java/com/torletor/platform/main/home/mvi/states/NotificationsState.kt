/*
 * Pairs the notifications onboarding state with whether notifications are enabled.
 */
package com.torletor.platform.main.home.mvi.states

data class NotificationsState(
    val onBoardingState: NotificationsOnBoardingState,
    val notificationsEnabled: Boolean
)
