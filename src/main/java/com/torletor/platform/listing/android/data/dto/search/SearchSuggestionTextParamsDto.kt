/*
 * Holds the search text for suggestion requests, serialized under the JSON key query.
 */
package com.torletor.platform.listing.android.data.dto.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestionTextParamsDto(
    @SerialName("query")
    val search: String,
)
