/*
 * Store state holding the range filter, applied filters and analytics context, plus the current
 * bound values and an integer revision for each bound, all copied into the public state.
 */
package com.torletor.kmp.catalog.filters.range.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext

data class RangeFilterState(
    val filter: Filter.Range,
    val applied: List<Filter>,
    val analytics: FilterAnalyticsContext,
    val from: Float,
    val to: Float,
    val fromRevision: Int,
    val toRevision: Int,
)
