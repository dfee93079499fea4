package com.torletor.kmp.catalog.filters.list.mvi

import com.torletor.kmp.catalog.filters.FilterAnalyticsContext
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext

data class FilterListConfig(
    val filters: List<Filter>,
    val context: FilterContext,
    val analytics: FilterAnalyticsContext,
    val hiddenKeys: Set<String>,
)
