/*
 * Holds the whole screen state: its config, loading flag, optional load error, value set and
 * search query.
 */
package com.torletor.kmp.catalog.filters.allvalues.mvi

import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.catalog.service.FilterValuesError

data class AllValuesState(
    val config: AllValuesConfig,
    val isLoading: Boolean,
    val error: FilterValuesError?,
    val values: FilterValues,
    val query: String,
)
