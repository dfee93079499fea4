/*
 * Wraps a source flow so that each collection runs it through LogAnalyticsFilterCollector,
 * yielding only SettingsEffect.Analytics values.
 */
package com.torletor.kmp.profile.settings.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LogAnalyticsFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(LogAnalyticsFilterCollector(collector))
    }
}
