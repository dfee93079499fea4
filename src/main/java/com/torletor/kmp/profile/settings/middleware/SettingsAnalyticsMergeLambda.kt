/*
 * Builds the analytics middleware from the effect and state flows: analytics effects are logged
 * one by one, while haptic and navigation effects are logged with the current state, both branches
 * running concurrently via merge.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

internal class SettingsAnalyticsMergeLambda(
    private val analytics: Analytics,
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {
    /**
     * effects is collected once per branch; transformLatest cancels an unfinished handler, even
     * mid states.first(), when a newer effect arrives.
     */
    override fun invoke(effects: Flow<Any?>, states: Flow<Any?>): Flow<Any?> = merge(
        LogAnalyticsFilterFlow(effects).onEach { value ->
            SettingsAnalyticsLogger(analytics)(value)
        }.emptyFlatMap(),
        SheetAndHapticFilterFlow(effects).transformLatest { value ->
            SheetAndHapticLatest(analytics, states)(this, value)
        },
    )
}
