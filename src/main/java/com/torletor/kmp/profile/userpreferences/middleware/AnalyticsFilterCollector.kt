/*
 * Wraps a downstream collector and forwards only Analytics effects, dropping every other
 * UserPreferencesEffect; AnalyticsFilterFlow installs it around each collect call.
 */
package com.torletor.kmp.profile.userpreferences.middleware

import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsFilterCollector(
    private val collector: FlowCollector<UserPreferencesEffect>,
): FlowCollector<UserPreferencesEffect> {
    override suspend fun emit(value: UserPreferencesEffect) {
        if (value is UserPreferencesEffect.Analytics) {
            collector.emit(value)
        }
    }
}
