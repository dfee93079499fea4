/*
 * Logs analytics for the range filter. A Shown effect logs a show event, and a Selected effect
 * logs a select event with the effect's filters. Each event uses the analytics data and filter
 * name from the first state read from states. Other effects log nothing, and the resulting flow is
 * passed through emptyFlatMap.
 */
package com.torletor.kmp.catalog.filters.range.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.filters.analytics.FilterAnalytics
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal fun rangeFilterAnalyticsMiddleware(
    analytics: Analytics
): (Flow<RangeFilterEffect>, Flow<RangeFilterState>) -> Flow<RangeFilterEffect> = { actions, states ->
    actions
        .onEach { action ->
            when (action) {
                RangeFilterEffect.Analytics.Shown -> {
                    // State is read again for each effect, so the name logged is the one current
                    // when that effect is handled.
                    val state = states.first()
                    analytics.log(FilterAnalytics.show(state.analytics, state.filter.name))
                }
                is RangeFilterEffect.Analytics.Selected -> {
                    val state = states.first()
                    analytics.log(
                        FilterAnalytics.select(state.analytics, action.filters, state.filter.name)
                    )
                }
                else -> Unit
            }
        }
        .emptyFlatMap()
}
