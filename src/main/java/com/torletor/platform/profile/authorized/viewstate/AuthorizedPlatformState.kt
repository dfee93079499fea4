/*
 * Holds the immutable screen state, with nested onboarding and support states that start from
 * their own defaults.
 */
package com.torletor.platform.profile.authorized.viewstate

import com.torletor.platform.support.ui.SupportViewState

/**
 * notificationsUnreadCount defaults to null, while supportUnreadCount starts at zero.
 */
data class AuthorizedPlatformState(
    val supportOpen: Boolean = false,
    val omniReferralSheetOpen: Boolean = false,
    val supportViewState: SupportViewState = SupportViewState(),
    val showBrightnessBottomSheet: Boolean = false,
    val notificationsUnreadCount: Int? = null,
    val supportUnreadCount: Int = 0,
    val resumed: Boolean = false,
    val onboarding: AuthorizedOnboarding = AuthorizedOnboarding(),
    val preferencesOnboarding: Boolean = false,
)
