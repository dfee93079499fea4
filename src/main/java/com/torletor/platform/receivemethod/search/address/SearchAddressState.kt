/*
 * Immutable snapshot of the address search screen that SearchAddressReducer produces: query text,
 * suggestions and their flags, the starting map point and visible rect, and an optional error.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.AddressSuggestion
import com.torletor.platform.useraddress.data.LatLngRect

data class SearchAddressState(
    val requestText: String,
    val searchForceUpdateCounter: Int,
    val isSuggestionsLoading: Boolean,
    val initialLatLng: LatLng,
    val initialVisibleRect: LatLngRect,
    val suggestions: List<AddressSuggestion>,
    val canShowNoSuggestionsPlaceholder: Boolean,
    val error: Error?,
    val isAddressLoading: Boolean,
) {

    /**
     * A null error in the state means no failure.
     */
    sealed class Error {
        object Other : Error()
        object NoInternet : Error()
    }
}
