package com.torletor.platform.listing.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.values.CarouselSelection
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogSuggestionQueriesResponse

/**
 * Each request keeps its own success or failure, so one failure doesn't discard the others. Only
 * selections and selection are nullable.
 */
data class SearchResultOneClick(
    val textSuggestResult: NetworkResult<CatalogSuggestionQueriesResponse, BaseNetworkError>,
    val categoriesSuggestResult: NetworkResult<List<Category>, BaseNetworkError>,
    val items: NetworkResult<CatalogItemsListingResponse, BaseNetworkError>,
    val selections: NetworkResult<CatalogItemsCollectionsListingResponse, BaseNetworkError>?,
    val selection: CarouselSelection?,
)
