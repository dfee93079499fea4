/*
 * Maps each Analytics preference effect to an AnalyticsEvent with a fixed name and passes it to
 * Analytics.log.
 */
package com.torletor.kmp.profile.userpreferences.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect

internal suspend fun logUserPreferencesEffect(
    analytics: Analytics,
    effect: UserPreferencesEffect.Analytics,
) {
    when (effect) {
        UserPreferencesEffect.Analytics.PreferencesChange ->
            AnalyticsEvent(name = "preferences_change")
        UserPreferencesEffect.Analytics.ViewPreferences ->
            AnalyticsEvent(name = "view_preferences")
    }.run {
        analytics.log(this)
    }
}
