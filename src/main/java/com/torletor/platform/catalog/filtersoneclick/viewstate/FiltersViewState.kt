/*
 * Groups the filter's full and popular value lists as checkbox view states, kept apart so each can
 * render separately.
 */
package com.torletor.platform.catalog.filtersoneclick.viewstate

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

import kotlinx.collections.immutable.ImmutableList

internal data class FiltersViewState(
    val values: ImmutableList<CheckboxViewState>,
    val popular: ImmutableList<CheckboxViewState>,
)
