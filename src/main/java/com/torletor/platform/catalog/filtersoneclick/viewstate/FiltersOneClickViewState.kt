/*
 * Immutable snapshot the one-click filter screen renders. The mapper builds it from the filter's
 * public state, and the screen reads the search, checkbox and category fields.
 */
package com.torletor.platform.catalog.filtersoneclick.viewstate

import com.torletor.platform.catalog.filters.common.viewstate.RadioButtonViewState

import kotlinx.collections.immutable.ImmutableList

internal data class FiltersOneClickViewState(
    val isLoading: Boolean,
    val filterName: String,
    val canReset: Boolean,
    val isShowSearchField: Boolean,
    val query: String,
    val filtersViewState: FiltersViewState,
    val isFilterCategory: Boolean,
    val categories: ImmutableList<RadioButtonViewState>,
)
