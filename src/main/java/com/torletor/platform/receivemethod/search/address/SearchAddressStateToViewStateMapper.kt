/*
 * Turns the search screen's domain state into the flat view state the UI renders, using the
 * Android Context to resolve each error case into a localized snackbar string.
 */
package com.torletor.platform.receivemethod.search.address

import android.content.Context
import com.icemobile.lenta.prod.R

internal class SearchAddressStateToViewStateMapper(
    private val context: Context
) : (SearchAddressState) -> SearchAddressViewState {

    override fun invoke(state: SearchAddressState): SearchAddressViewState =
        state.run {
            // While an address is loading, content is disabled and the fullscreen loader shown;
            // the placeholder needs both its flag and an empty suggestion list.
            SearchAddressViewState(
                requestText = requestText,
                searchForceUpdateCounter = searchForceUpdateCounter,
                isSearchLoading = isSuggestionsLoading,
                suggestions = suggestions,
                isNoSuggestionsPlaceholderVisible = canShowNoSuggestionsPlaceholder && suggestions.isEmpty(),
                snackbarText = when (error) {
                    // No error maps to an empty snackbar text.
                    null -> ""
                    SearchAddressState.Error.NoInternet -> context.getString(R.string.lp_core_error_android_no_internet_error_text)
                    SearchAddressState.Error.Other -> context.getString(R.string.lp_receive_method_failed_to_determine_address)
                },
                isContentEnabled = !isAddressLoading,
                isFullscreenLoaderVisible = isAddressLoading
            )
        }
}
