/*
 * Holds the list of suggestion strings decoded from a goods search response.
 */
package com.torletor.platform.listing.android.data.dto.search

import kotlinx.serialization.Serializable

@Serializable
internal data class GoodsSuggestionSearchResponseDto(
    val suggestions: List<String>,
)
