/*
 * Bundles one range filter with the list of already applied filters and the analytics context it
 * is opened with.
 */
package com.torletor.kmp.catalog.filters.range.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext

data class RangeFilterConfig(
    val filter: Filter.Range,
    val applied: ArrayList<Filter>,
    val analytics: FilterAnalyticsContext,
)
