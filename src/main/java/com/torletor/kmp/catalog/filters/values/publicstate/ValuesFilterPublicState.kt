package com.torletor.kmp.catalog.filters.values.publicstate

import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.filters.FilterCategory

/** Плоское состояние value-фильтра.
 *  [isCategory] маркирует single-select из категорий. */
data class ValuesFilterPublicState(
    val filterName: String,
    val isCategory: Boolean,
    val isLoading: Boolean,
    val isSearchAvailable: Boolean,
    val query: String,
    val popular: List<FilterValue>,
    val values: List<FilterValue>,
    val categories: List<FilterCategory>,
    val selectedCategoryId: String?,
    val canReset: Boolean
)
