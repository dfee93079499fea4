/*
 * Parameters object carrying the search text for category suggestions.
 */
package com.torletor.platform.listing.android.data.dto.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchSuggestionCategoriesParamsDto(
    @SerialName("query")
    val search: String,
)
