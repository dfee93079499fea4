/*
 * Declares one suspend lookup that takes a text query, the user's location and a visible rectangle
 * and returns a plain list of AddressSuggestion with no NetworkResult wrapper.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.AddressSuggestion
import com.torletor.platform.useraddress.data.LatLngRect

interface SuggestionsRepository {

    suspend fun loadSuggestions(
        query: String,
        userLocation: LatLng,
        visibleRect: LatLngRect
    ): List<AddressSuggestion>
}
