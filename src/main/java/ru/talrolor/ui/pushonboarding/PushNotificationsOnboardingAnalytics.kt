/*
 * Wraps the core analytics instance for the push onboarding screen and defines no events of its
 * own.
 */
package ru.talrolor.ui.pushonboarding

import com.lorsatro.core.CoreAnalytics

class PushNotificationsOnboardingAnalytics(
    val analytics: CoreAnalytics
)
