package com.torletor.platform.listing.android.repository

import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogSuggestionItemsResponse

/**
 * Takes no search string, so every call sends the same items request. Items are mapped together
 * with cartCache.getGoods() as read when the response arrives.
 */
internal suspend fun GoodsListingRepository.getSearchSuggestionItems() = withContext(dispatchers.io) {
    val normalizedSearchString = "".trim()
    networkCall(
        suspend { catalogApi.catalogSuggestionsItems(normalizedSearchString, null, ApiOptions("SE")) },
        { response: CatalogSuggestionItemsResponse ->
            goodsMapper.toDomain(
                response.items,
                cartCache.getGoods()
            )
        },
        logger,
        null
    )
}
