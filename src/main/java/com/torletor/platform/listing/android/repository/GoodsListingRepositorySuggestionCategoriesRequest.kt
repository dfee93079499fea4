/*
 * Requests catalog category suggestions for a search string the caller has already normalized,
 * with null as the second argument and fixed ApiOptions.
 */
package com.torletor.platform.listing.android.repository

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun GoodsListingRepository.getSuggestionCategoriesRequest(
    normalizedSearchString: String
) = catalogApi.catalogSuggestionsCategories(
    normalizedSearchString,
    null,
    ApiOptions("SE")
)
