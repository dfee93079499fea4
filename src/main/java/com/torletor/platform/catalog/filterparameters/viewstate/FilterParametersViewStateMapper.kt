/*
 * Converts the all-values public state into the filter parameters screen state. It derives the
 * visibility flags from the loading and error fields and formats error text through the injected
 * ListingErrorTextFormatter.
 */
package com.torletor.platform.catalog.filterparameters.viewstate

import com.torletor.kmp.catalog.filters.allvalues.publicstate.AllValuesPublicState
import com.torletor.platform.catalog.filters.common.mapper.toInternetError
import com.torletor.platform.catalog.filters.common.viewstate.toCheckboxes
import com.torletor.platform.listing.android.ListingErrorTextFormatter

class FilterParametersViewStateMapper(private val errorTextFormatter: ListingErrorTextFormatter) {

    fun map(publicState: AllValuesPublicState): FilterParametersViewState {
        val error = publicState.error
        val isLoading = publicState.isLoading
        // Content is ready only when loading has finished without an error. The apply button and
        // both checkbox lists depend on this, so both lists are null while loading or on error.
        val isContentReady = !isLoading && error == null

        // Loading and error never show together. For example, isLoading true with an error gives
        // isShowLoadingState false and an error view whose isLoading is true.
        return FilterParametersViewState(
            isShowLoadingState = isLoading && error == null,
            appBarViewState = AppBarViewState(
                title = publicState.filterName,
                isClearButtonVisible = publicState.canReset,
                isShowSearchField = publicState.isSearchAvailable
            ),
            query = publicState.query,
            isApplyButtonVisible = isContentReady && publicState.isDoneAvailable,
            errorViewState = error?.let {
                val internetError = error.toInternetError()
                ErrorViewState(
                    title = errorTextFormatter.getFullscreenErrorTitle(internetError),
                    subtitle = errorTextFormatter.getFullscreenErrorSubtitle(internetError),
                    isLoading = isLoading
                )
            },
            filtersViewStateValue = if (isContentReady)
                publicState.values.toCheckboxes()
            else
                null,
            filtersViewStatePopular = if (isContentReady)
                publicState.popular.toCheckboxes()
            else
                null
        )
    }
}
