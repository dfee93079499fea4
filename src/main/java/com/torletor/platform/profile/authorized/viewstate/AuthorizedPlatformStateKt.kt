/*
 * Exposes an onboarding visibility check under a fixed JVM class name.
 */
@file:JvmName("AuthorizedPlatformStateKt")

package com.torletor.platform.profile.authorized.viewstate

/**
 * True when any onboarding show flag or preferencesOnboarding is set; the defaults give false.
 */
fun AuthorizedPlatformState.isOnboardingShowing(): Boolean = onboarding.showCategories || onboarding.showPoints || onboarding.showStamps || preferencesOnboarding
