/*
 * Forwards to the downstream collector only values that are SettingsEffect.Analytics; every other
 * value, null included, is dropped without error.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import kotlinx.coroutines.flow.FlowCollector

internal class LogAnalyticsFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SettingsEffect.Analytics) downstream.emit(value)
    }
}
