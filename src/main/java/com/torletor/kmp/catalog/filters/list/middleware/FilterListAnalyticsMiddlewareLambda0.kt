/*
 * Logs analytics for the shown and selected effects as they pass through onEach, taking the
 * analytics config from the first value of the states flow. Other effects are not logged, and the
 * resulting stream is handed to emptyFlatMap.
 */
package com.torletor.kmp.catalog.filters.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.filters.analytics.FilterAnalytics
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class FilterListAnalyticsMiddlewareLambda0(
    private val analytics: Analytics,
) : (Flow<FilterListEffect>, Flow<FilterListState>) -> Flow<FilterListEffect> {
    override fun invoke(effects: Flow<FilterListEffect>, states: Flow<FilterListState>): Flow<FilterListEffect> =
        effects.onEach { effect ->
            when (effect) {
                FilterListEffect.Analytics.Shown -> {
                    val state = states.first()
                    // The shown event passes null as its second argument.
                    analytics.log(FilterAnalytics.show(state.config.analytics, null))
                }
                is FilterListEffect.Analytics.Selected -> {
                    // The state supplies only the analytics config. The filters logged are those
                    // carried by the effect, which FilterListActionsCollector builds from state on
                    // Apply.
                    val state = states.first()
                    analytics.log(
                        FilterAnalytics.select(
                            state.config.analytics,
                            effect.filters,
                            null,
                        )
                    )
                }
                else -> Unit
            }
        }.emptyFlatMap()
}
