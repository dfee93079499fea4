package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.values.CarouselSelection
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.openapitools.client.models.CatalogItemSort
import org.openapitools.client.models.CatalogItemsRecommendationsRequest
import org.openapitools.client.models.CatalogRecommendedItemsResponse

/**
 * The four requests run concurrently. An exception from suggestions, categories or items cancels
 * the others and propagates out, while selection failures become null.
 */
internal suspend fun GoodsListingRepository.getSuggestsAndItems(
    searchString: String,
    selection: CarouselSelection?,
    newFilters: List<Filter>
) = coroutineScope {
    // Trimmed once so every request searches the same text.
    val normalizedSearchString = searchString.trim()

    val foundSuggestions = async {
        // Only the suggestion request is moved to dispatchers.io here.
        withContext(dispatchers.io) {
            getSearchSuggestionTextApigw(
                query = normalizedSearchString
            )
        }
    }

    val categories = async {
        categoriesCall(normalizedSearchString)
    }
    val items = async {
        itemsCall(normalizedSearchString, newFilters)
    }
    val selectionList = async {
        selectionCall(selection)
    }

    SearchResultOneClick(
        suggests = foundSuggestions.await(),
        categories = categories.await(),
        items = items.await(),
        selection = selectionList.await(),
        carouselSelection = selection
    )
}

/**
 * Any Throwable from getCollection yields null, so a failed collection never fails the combined
 * result; a null selection skips the request.
 */
private suspend fun GoodsListingRepository.selectionCall(selection: CarouselSelection?) =
    try {
        if (selection == null) {
            null
        } else {
            getCollection(selection.selectionId)
        }
    } catch (t: Throwable) {
        null
    }

internal suspend fun GoodsListingRepository.loadCarouselGoods(
    searchQuery: String?,
    goodsId: String,
    carouselType: CarouselGoodsType,
    count: Int,
    offset: Int
): NetworkResult<CatalogRecommendedItemsResponse> {
    // The identity mapper returns the response unchanged inside NetworkResult.
    return networkCall(
        block = {
            requestCarouselGoods(
                goodsId = goodsId,
                carouselType = carouselType,
                count = count,
                offset = offset,
                normalizedSearchQuery = searchQuery?.trim()
            )
        },
        mapper = { it },
        logger = logger
    )
}

private suspend fun GoodsListingRepository.requestCarouselGoods(
    goodsId: String,
    carouselType: CarouselGoodsType,
    count: Int,
    offset: Int,
    normalizedSearchQuery: String?
): CatalogRecommendedItemsResponse = catalogApi.catalogItemsRecommendations(
    catalogItemsRecommendationsRequest = CatalogItemsRecommendationsRequest(
        recommendType = when (carouselType) {
            CarouselGoodsType.SIMILAR_GOODS -> CatalogItemsRecommendationsRequest.RecommendType._2
            CarouselGoodsType.SUBSTITUTE_GOODS -> CatalogItemsRecommendationsRequest.RecommendType._1
            CarouselGoodsType.OTHERS_BOUGHT_THIS -> CatalogItemsRecommendationsRequest.RecommendType._7
        },
        sku = goodsId.toIntOrNull(),
        query = normalizedSearchQuery,
        sort = CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        ),
        count = count,
        offset = offset
    )
)
