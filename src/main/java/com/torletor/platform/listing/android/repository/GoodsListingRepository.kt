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

/**
 * Wraps the catalog, collection and carousel endpoints and switches most calls to the IO
 * dispatcher. The catalog listing also refreshes the cached goods categories.
 */
class GoodsListingRepository(
    private val dispatchers: AppDispatchers,
    config: NetClientConfig,
    private val goodsListingNetInterface: GoodsListingNetInterface,
    private val cachedGoodsCategoriesRepository: CachedGoodsCategoriesRepository,
    private val catalogApi: CatalogApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
    private val cartCache: CartCache,
    private val goodsMapper: GoodsMapper
) {

    /**
     * Shared by all catalog listing requests: it builds the request from filters, sort and paging,
     * then caches categories on success.
     */
    private suspend fun getCatalogItemsListingApiGateway(
        query: String? = null,
        categoryId: String? = null,
        categoriesPath: List<Category>? = null,
        filters: List<CategoryFilter>,
        sortType: SortType,
        offset: Int,
        limit: Int,
        brandIndex: Int? = null
    ): NetworkResult<CatalogItemsListingResponse, BaseNetworkError> {
        // Only surrounding whitespace is removed. A null query stays null and is passed on as
        // such.
        val normalizedQuery = query?.trim()
        val filtersRequest = filters.mapToCatalogFilterRequest()
        // The brand filter goes in front of the requested multicheckbox filters
        val multicheckbox = if (brandIndex != null) {
            // With no other multicheckbox filters, the list holds only the brand entry. Otherwise
            // the brand entry comes first and a null list from the mapper is treated as empty.
            listOf(CatalogMulticheckboxFilterRequest("brand", listOf(brandIndex))) +
                (filtersRequest.multicheckbox ?: emptyList())
        } else {
            filtersRequest.multicheckbox
        }
        val response = networkCall(
            {
                catalogApi.catalogItemsListing(
                    catalogItemsListingRequest(
                        categoriesPath = categoriesPath,
                        categoryId = categoryId,
                        query = normalizedQuery,
                        filtersRequest = filtersRequest.copy(multicheckbox = multicheckbox),
                        sortRequest = sortType.mapToCatalogSort(),
                        offset = offset,
                        limit = limit
                    ),
                    ApiOptions("SE")
                )
            },
            { listing -> listing },
            logger,
            null
        )
        // Categories are cached only after a successful call, so a failed request keeps the
        // previous categories. Each successful page replaces them, including later offsets.
        if (response is NetworkResult.Success) {
            cachedGoodsCategoriesRepository.setGoodsCategories(response.data.categories.map { it.toCategory() })
        }
        return response
    }

    suspend fun getCollection(
        collectionId: Int,
        offset: Int = 0,
        sortType: SortType? = null,
        nextPage: List<String>? = null
    ) = withContext(dispatchers.io) {
        // Only the last entry of nextPage is sent as the page cursor. A null or empty list means
        // this is a first-page load, not pagination.
        getCollectionWithFoodRates(
            collectionId = collectionId,
            json = goodsListingNetInterface.getCollection(
                collectionId = collectionId,
                sortType = sortType?.id,
                page = nextPage?.lastOrNull(),
                offset = offset
            ),
            sortType = sortType,
            isPagination = !nextPage.isNullOrEmpty()
        )
    }

    suspend fun getGoodsItems(
        query: String?,
        categoryId: String? = null,
        categoriesPath: List<Category>? = null,
        offset: Int,
        limit: Int,
        filters: List<CategoryFilter> = emptyList(),
        sortType: SortType,
        brandIndex: Int? = null
    ) = withContext(dispatchers.io) {
        getCatalogItemsListingApiGateway(
            query = query,
            categoryId = categoryId,
            categoriesPath = categoriesPath,
            filters = filters,
            sortType = sortType,
            offset = offset,
            limit = limit,
            brandIndex = brandIndex
        )
    }

    suspend fun loadCarouselGoods(
        offers: String,
        page: Int,
        type: CarouselGoodsType,
        limit: Int = 26,
        expand: String? = null
    ) = withContext(dispatchers.io) {
        getCarouselGoodsWithFoodRates(
            productType = type.convertToProductType(),
            expand = expand,
            page = page,
            offers = offers,
            json = goodsListingNetInterface.getCarouselGoods(
                limit = limit,
                expand = expand,
                page = page,
                badge = null,
                offers = offers
            )
        )
    }

    suspend fun catalogItemsSkuByBarcode(
        barcode: Long
    ) = withContext(dispatchers.io) {
        return@withContext networkCall(
            {
                catalogApi.catalogItemsSkuByBarcode(barcode, ApiOptions("SE"))
            },
            { response -> response.skus.firstOrNull() },
            logger,
            null
        )
    }

    /**
     * This call has no withContext, so it runs on the caller's dispatcher, unlike the other calls
     * here.
     */
    suspend fun getCatalogPromoItems(
        xRetailChain: String,
        xRegion: Int,
        xStore: Int
    ) = networkCall(
        {
            catalogApi.catalogPromoItems(xRetailChain, xRegion, xStore, ApiOptions("SE"))
        },
        { response -> response },
        logger,
        null
    )

    suspend fun catalogAiSearch(query: String) = withContext(dispatchers.io) {
        val normalizedQuery = query.trim()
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
): NetworkResult<CatalogRecommendedItemsResponse, BaseNetworkError> {
    // The identity mapper returns the response unchanged inside NetworkResult.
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
