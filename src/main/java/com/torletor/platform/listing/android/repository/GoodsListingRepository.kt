/*
 * Requests goods listings, collections, loyalty items, promo items, barcode SKUs, AI search
 * results, search suggestions and recommendation carousels, wrapping each request in networkCall
 * with the shared logger. Most public methods move work to the io dispatcher and then delegate to
 * request helpers, and the extension functions below the class reuse its internal dependencies. A
 * successful listing response has the side effect of handing its categories to the cached
 * categories repository, so readers of that cache see the categories of the latest successful
 * listing. Search queries are trimmed before they are sent.
 */
package com.torletor.platform.listing.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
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
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.CachedGoodsCategoriesRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.mapper.mapToCatalogFilterRequest
import com.torletor.platform.listing.android.data.GoodsListingNetInterface
import com.torletor.platform.listing.android.data.mapper.toCategory
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.toggle.TogglesRepository
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogAiSearchRequest
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogMulticheckboxFilterRequest
import retrofit2.Response

/**
 * Several dependencies are internal rather than private so that the top-level extension functions
 * in this module, such as the carousel and suggestion helpers, can use them.
 */
class GoodsListingRepository(
    internal val dispatchers: AppDispatchers,
    config: NetClientConfig,
    private val goodsListingNetInterface: GoodsListingNetInterface,
    private val cachedGoodsCategoriesRepository: CachedGoodsCategoriesRepository,
    internal val catalogApi: CatalogApi,
    internal val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
    internal val cartCache: CartCache,
    internal val goodsMapper: GoodsMapper
) {

    /**
     * Builds and sends one listing request but does not switch dispatchers itself, which is why
     * getGoodsItems wraps it in the io context. Only a successful response touches the category
     * cache, and a failure leaves it as it was.
     */
    internal suspend fun getCatalogItemsListingApiGateway(
        query: String?,
        categoryId: String?,
        goodsIds: List<String>?,
        filters: List<Filter>,
        sortType: SortType?,
        limit: Int,
        offset: Int,
        brandIndex: Int?
    ): NetworkResult<CatalogItemsListingResponse, BaseNetworkError> {
        val normalizedQuery = query?.trim()
        val filtersRequest = filters.mapToCatalogFilterRequest()
        // The brand filter goes in front of the requested multicheckbox filters
        val multicheckbox = if (brandIndex != null) {
            // For brandIndex 5 and filters that map to a single multicheckbox entry X, the list
            // becomes brand [5] followed by X. Without a brandIndex, the mapped list is passed on
            // as is, even when it is null.
            listOf(CatalogMulticheckboxFilterRequest("brand", listOf(brandIndex))) +
                (filtersRequest.multicheckbox ?: emptyList())
        } else {
            filtersRequest.multicheckbox
        }
        val response = networkCall(
            {
                fetchCatalogItemsListing(
                    this,
                    goodsIds,
                    categoryId,
                    normalizedQuery,
                    filtersRequest,
                    multicheckbox,
                    sortType,
                    limit,
                    offset
                )
            },
            ::passThroughCatalogItemsListing,
            logger,
            null
        )
        if (response is NetworkResult.Success) {
            // A new ArrayList of mapped categories is built from the response each time, so the
            // cache never receives the response's own list.
            cachedGoodsCategoriesRepository.setGoodsCategories(
                ArrayList(response.data.categories.map { it.toCategory() })
            )
        }
        return response
    }

    suspend fun getCollection(
        collectionId: Int,
        offset: Int = 0,
        sortType: SortType? = null,
        filters: List<Filter>? = null
    ) = withContext(dispatchers.io) {
        // this@GoodsListingRepository is needed because inside withContext the bare this refers to
        // the CoroutineScope, not to the repository.
        networkCall(
            { fetchCollectionItems(this@GoodsListingRepository, filters, sortType, collectionId, offset) },
            ::passThroughCollectionItems,
            logger,
            null
        )
    }

    suspend fun getGoodsItems(
        query: String?,
        categoryId: String? = null,
        goodsIds: List<String>? = null,
        offset: Int,
        limit: Int,
        filters: List<Filter> = emptyList(),
        sortType: SortType,
        brandIndex: Int? = null
    ) = withContext(dispatchers.io) {
        getCatalogItemsListingApiGateway(
            query = query,
            categoryId = categoryId,
            goodsIds = goodsIds,
            filters = filters,
            sortType = sortType,
            limit = limit,
            offset = offset,
            brandIndex = brandIndex
        )
    }

    suspend fun getCatalogItemsLoyalty(offset: Int, isAchieved: Boolean) = withContext(dispatchers.io) {
        fetchCatalogItemsLoyaltyNetwork(this@GoodsListingRepository, offset, isAchieved)
    }

    suspend fun catalogItemsSkuByBarcode(
        barcode: Long
    ) = withContext(dispatchers.io) {
        // Only the skus list of the response becomes the success data, and the rest of the
        // response is dropped.
        return@withContext networkCall(
            {
                catalogApi.catalogItemsSkuByBarcode(barcode, ApiOptions("SE"))
            },
            { response -> response.skus },
            logger,
            null
        )
    }

    /**
     * Unlike its neighbours, this call does not switch to the io dispatcher, so it runs in the
     * caller's context.
     */
    suspend fun getCatalogPromoItems(
        pageId: String,
        count: Int,
        offset: Int
    ) = networkCall(
        { fetchCatalogPromoItems(this, pageId, count, offset) },
        ::mapCatalogPromoItemsResponse,
        logger,
        null
    )

    suspend fun catalogAiSearch(query: String) = withContext(dispatchers.io) {
        val normalizedQuery = query.trim()
        // The response is passed through unchanged. Trimming first means that leading or trailing
        // spaces do not change the request.
        return@withContext networkCall(
            {
                catalogApi.catalogAiSearch(null, CatalogAiSearchRequest(normalizedQuery), ApiOptions("SE"))
            },
            { response -> response },
            logger,
            null
        )
    }
}

/**
 * Runs four lookups concurrently inside coroutineScope and waits for all of them before building
 * the combined result, and only the text suggestion call is explicitly moved to io. If an
 * unguarded call throws, coroutineScope cancels the others and rethrows, while a failed selection
 * lookup is turned into null by selectionCall.
 */
internal suspend fun GoodsListingRepository.getSuggestsAndItems(
    searchString: String,
    selection: CarouselSelection?,
    newFilters: List<Filter>
) = coroutineScope {
    val normalizedSearchString = searchString.trim()

    val foundSuggestions = async {
        withContext(dispatchers.io) {
            getSearchSuggestionTextApigw(normalizedSearchString)
        }
    }

    val categories = async {
        suggestionCategoriesCall(normalizedSearchString)
    }
    val items = async {
        suggestionItemsCall(normalizedSearchString, newFilters)
    }
    val selectionList = async {
        selectionCall(selection)
    }

    SearchResultOneClick(
        textSuggestResult = foundSuggestions.await(),
        categoriesSuggestResult = categories.await(),
        items = items.await(),
        selections = selectionList.await(),
        selection = selection
    )
}

/**
 * Returns null without making a request when selection is null, and also null when getCollection
 * throws, so a failing selection does not fail the whole search.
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
): NetworkResult<CatalogRecommendedItemsResponse, BaseNetworkError> {
    // The response is returned unchanged as the success data, and the fourth networkCall argument
    // is left at its default.
    return networkCall(
        apiCall = {
            requestCarouselGoods(
                goodsId = goodsId,
                carouselType = carouselType,
                count = count,
                offset = offset,
                normalizedSearchQuery = searchQuery?.trim()
            )
        },
        convert = { it },
        logger = logger
    )
}

/**
 * Pages the carousel with a fixed page size of 26 and no search query. loadedItemsCount serves as
 * the offset, so after one full page the next call passes 26.
 */
internal suspend fun GoodsListingRepository.loadCarouselGoods(
    goodsId: String,
    loadedItemsCount: Int = 0,
    carouselGoodsType: CarouselGoodsType,
): NetworkResult<CatalogRecommendedItemsResponse, BaseNetworkError> =
    loadCarouselGoods(null, goodsId, carouselGoodsType, 26, loadedItemsCount)

/**
 * Recommendations are always sorted by popularity in descending order. A goodsId that is not a
 * plain integer, such as "A12", is sent as a null id instead of raising an error.
 */
private suspend fun GoodsListingRepository.requestCarouselGoods(
    goodsId: String,
    carouselType: CarouselGoodsType,
    count: Int,
    offset: Int,
    normalizedSearchQuery: String?
): Response<CatalogRecommendedItemsResponse> = catalogApi.catalogItemsRecommendations(
    catalogItemsRecommendationsRequest = CatalogItemsRecommendationsRequest(
        recommendType = when (carouselType) {
            // Each carousel type selects its own recommendation type. Because the when is used as
            // an expression, adding a CarouselGoodsType constant requires a new branch here.
            CarouselGoodsType.RELATED -> CatalogItemsRecommendationsRequest.RecommendType._2
            CarouselGoodsType.EMPTY_SEARCH -> CatalogItemsRecommendationsRequest.RecommendType._1
            CarouselGoodsType.ALSO_BUY -> CatalogItemsRecommendationsRequest.RecommendType._7
        },
        id = goodsId.toIntOrNull(),
        searchQuery = normalizedSearchQuery,
        sort = CatalogItemSort(
            type = CatalogItemSort.Type.POPULAR,
            order = CatalogItemSort.Order.DESC
        ),
        limit = count,
        offset = offset
    )
)
