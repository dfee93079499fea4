/*
 * Read-only setup for one all-values screen: the filter key and display name, current values,
 * applied filters, filter context and analytics context.
 */
package com.torletor.kmp.catalog.filters.allvalues.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext

data class AllValuesConfig(
    val key: String,
    val name: String,
    val current: List<FilterValue>,
    val applied: List<Filter>,
    val context: FilterContext,
    val analytics: FilterAnalyticsContext,
)
