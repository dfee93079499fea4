/*
 * Flow decorator that collects the wrapped flow through AnalyticsFilterCollector, so downstream
 * collectors receive only Analytics effects.
 */
package com.torletor.kmp.profile.userpreferences.middleware

import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsFilterFlow(
    private val flow: Flow<UserPreferencesEffect>,
) : Flow<UserPreferencesEffect> {
    override suspend fun collect(
        collector: FlowCollector<UserPreferencesEffect>,
    ) {
        // Each collect call starts its own collection of the wrapped flow with a fresh filter.
        flow.collect(AnalyticsFilterCollector(collector))
    }
}
