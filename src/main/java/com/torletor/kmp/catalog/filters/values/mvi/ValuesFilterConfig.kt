/*
 * Bundles a values filter's subject, already applied filters, filter context and analytics
 * context; ValuesFilterState begins with the same four fields.
 */
package com.torletor.kmp.catalog.filters.values.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext

data class ValuesFilterConfig(
    val subject: ValuesFilterSubject,
    val applied: ArrayList<Filter>,
    val context: FilterContext,
    val analytics: FilterAnalyticsContext,
)
