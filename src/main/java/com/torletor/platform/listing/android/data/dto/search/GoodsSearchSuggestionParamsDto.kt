/*
 * Carries the suggestion query text, which is serialized under the JSON key "queryText" rather
 * than "search".
 */
package com.torletor.platform.listing.android.data.dto.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsSearchSuggestionParamsDto(@SerialName("queryText") val search: String)
