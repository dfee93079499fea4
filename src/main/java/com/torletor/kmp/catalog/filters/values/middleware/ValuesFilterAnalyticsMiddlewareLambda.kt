/*
 * Logs filter analytics as effects pass through the flow. A shown effect logs a show event, and a
 * selected effect logs a select event with the effect's filters. Both events take the analytics
 * data and subject name from the first value the states flow yields at that moment. Other effects
 * are not logged, and the stream then goes through emptyFlatMap.
 */
package com.torletor.kmp.catalog.filters.values.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.filters.analytics.FilterAnalytics
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class ValuesFilterAnalyticsMiddlewareLambda(
    private val analytics: Analytics,
) : (Flow<ValuesFilterEffect>, Flow<ValuesFilterState>) -> Flow<ValuesFilterEffect> {
    override fun invoke(
        input: Flow<ValuesFilterEffect>,
        states: Flow<ValuesFilterState>,
    ): Flow<ValuesFilterEffect> = input
        .onEach { effect ->
            when (effect) {
                ValuesFilterEffect.Analytics.Shown -> {
                    // Suspends until the states flow emits, so the log uses state read when the
                    // effect arrives, not when the flow started.
                    val state = states.first()
                    analytics.log(
                        FilterAnalytics.show(
                            state.analytics,
                            state.subject.name,
                        )
                    )
                }

                is ValuesFilterEffect.Analytics.Selected -> {
                    // The filters come from the effect itself, while the analytics data and
                    // subject name come from the state.
                    val state = states.first()
                    analytics.log(
                        FilterAnalytics.select(
                            state.analytics,
                            effect.filters,
                            state.subject.name,
                        )
                    )
                }

                else -> Unit
            }
        }
        .emptyFlatMap()
}
