/*
 * Immutable snapshot that the search screen renders, built by the state mapper; an empty
 * snackbarText means there is no error to show.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.useraddress.data.AddressSuggestion

internal data class SearchAddressViewState(
    val requestText: String,
    val searchForceUpdateCounter: Int,
    val isSearchLoading: Boolean,
    val suggestions: List<AddressSuggestion>,
    val isNoSuggestionsPlaceholderVisible: Boolean,
    val snackbarText: String,
    val isContentEnabled: Boolean,
    val isFullscreenLoaderVisible: Boolean
)
