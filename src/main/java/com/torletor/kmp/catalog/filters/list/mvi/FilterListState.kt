package com.torletor.kmp.catalog.filters.list.mvi

import com.torletor.kmp.catalog.domain.filter.Filter

/**
 * State of the Filter List store.
 */
data class FilterListState(
    /** Screen-wide configuration; filters whose keys are among its hidden keys are not shown. */
    val config: FilterListConfig,
    /** All filters, hidden ones included. */
    val filters: List<Filter>,
    /** Ids of values whose chips are marked as pinned. */
    val pinnedValueIds: Set<Int>,
    /** Revision of the range inputs, passed on to the public state. */
    val rangeRevision: Int,
    /** Whether the discount experiment is on; marks the "discount" switch. */
    val isDiscountExperimentOn: Boolean,
)
