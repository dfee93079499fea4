/*
 * Fetches category suggestions for a trimmed search string on the IO dispatcher and hands the
 * response to mapSuggestionCategories through networkCall.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun GoodsListingRepository.suggestionCategoriesCall(searchString: String) = withContext(dispatchers.io) {
    // Surrounding whitespace is dropped before the request.
    val normalizedSearchString = searchString.trim()
    networkCall(
        suspend { catalogApi.catalogSuggestionsCategories(normalizedSearchString, null, ApiOptions("SE")) },
        ::mapSuggestionCategories,
        logger,
        null
    )
}
