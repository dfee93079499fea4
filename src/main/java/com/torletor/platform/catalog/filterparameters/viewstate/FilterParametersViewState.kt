/*
 * Holds everything the filter parameters screen draws: loading flag, app bar, query, apply button
 * visibility, an optional error and two optional checkbox lists.
 */
package com.torletor.platform.catalog.filterparameters.viewstate

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import kotlinx.collections.immutable.ImmutableList

data class FilterParametersViewState(
    val isShowLoadingState: Boolean,
    val appBarViewState: AppBarViewState,
    val query: String,
    val isApplyButtonVisible: Boolean,
    val errorViewState: ErrorViewState?,
    val filtersViewStateValue: ImmutableList<CheckboxViewState>?,
    val filtersViewStatePopular: ImmutableList<CheckboxViewState>?
) {
    companion object {
        /**
         * Blank starting state with empty strings, false flags, no error and null lists. The
         * mapper also gives null lists while content isn't ready.
         */
        val Empty = FilterParametersViewState(
            isShowLoadingState = false,
            appBarViewState = AppBarViewState("", false, false),
            query = "",
            isApplyButtonVisible = false,
            errorViewState = null,
            filtersViewStateValue = null,
            filtersViewStatePopular = null
        )
    }
}
