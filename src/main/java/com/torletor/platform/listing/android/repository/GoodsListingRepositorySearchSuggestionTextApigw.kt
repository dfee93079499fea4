/*
 * Fetches query suggestions for a trimmed search string on the IO dispatcher and returns the
 * response object unchanged through networkCall, with no mapping step.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogSuggestionQueriesResponse

internal suspend fun GoodsListingRepository.getSearchSuggestionTextApigw(
    searchString: String
) = withContext(dispatchers.io) {
    // Trimming makes "  shoe " and "shoe" send the same request.
    val normalizedSearchString = searchString.trim()
    networkCall(
        suspend { catalogApi.catalogSuggestionsQueries(normalizedSearchString, ApiOptions("SE")) },
        { response: CatalogSuggestionQueriesResponse -> response },
        logger,
        null
    )
}
