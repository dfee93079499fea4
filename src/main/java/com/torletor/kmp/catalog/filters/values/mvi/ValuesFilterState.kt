/*
 * Holds the store's state: the config's four fields plus the loading flag, the loaded values, the
 * search query and the chosen category id, from which ValuesFilterModel builds its public state.
 */
package com.torletor.kmp.catalog.filters.values.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext

data class ValuesFilterState(
    val subject: ValuesFilterSubject,
    val applied: List<Filter>,
    val context: FilterContext,
    val analytics: FilterAnalyticsContext,
    val isLoading: Boolean,
    val values: FilterValues,
    val query: String,
    val selectedCategoryId: String?,
)
