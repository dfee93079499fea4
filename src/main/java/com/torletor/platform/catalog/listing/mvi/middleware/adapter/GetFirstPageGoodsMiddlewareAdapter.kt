/*
 * Builds the first-page loading logic for the goods listing by handing lambdas to the shared
 * first-page middleware adapter. The request lambda chooses a data source from the arguments: goal
 * goods, loyalty catalog items, cached goods-detail carousels, a selection collection, or a
 * catalog search with or without a carousel selection. Each source is turned into a NetworkResult
 * of SearchResult. The success lambda builds a SearchItemLoaded effect and uses cached carousel
 * goods where the request left the items empty, while separate lambdas log analytics on success
 * and on error. When goodsIdForRelated is set, the adapter also gets a related-goods carousel
 * request and the Loaded effect built from it.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.entity.SearchResult
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.getGoodsItemsAndCarouselSelections
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.onlyViewMode
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware

/**
 * The lambdas capture the constructor values, so listingName, mode, fromCarouselType and the ids
 * in arguments decide on each call which request runs and how its result is mapped.
 */
class GetFirstPageGoodsMiddlewareAdapter(
    repository: GoodsListingRepository,
    private val goodsRepository: GoodsRepository,
    private val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository,
    arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    goodsMapper: GoodsMapper,
    private val goalAnalytics: GoalsAnalytics,
    private val catalogAnalytics: CatalogAnalytics
) : GetFirstPageGoodsMiddleware.Adapter<GoodsListingEffect, GoodsListingState, SearchResult>(
    requestSearchItemsResponse = { state, healthInfo ->
        when (arguments.listingName) {
            GoodsListingName.GOALS -> {
                // If mode is not Goals, the safe cast gives null and requireNotNull throws
                // IllegalArgumentException with the message shown.
                val goalId = requireNotNull((arguments.mode as? GoodsListingMode.Goals)?.goalId) {
                    "arguments.goalId must be not null"
                }.toLong()
                // A goal listing also needs goalScheduleId, and a null value throws in the same
                // way.
                val goalScheduleId = requireNotNull(arguments.goalScheduleId) {
                    "arguments.goalScheduleId must be not null"
                }.toLong()
                // The goal response is repackaged as SearchItems, with items mapped against the
                // cart snapshot and no filters, categories, selection or carousel. Both branches
                // carry the response traceId forward.
                when (val networkResult = goodsRepository.loadGoalGoods(goalId, goalScheduleId)) {
                    is NetworkResult.Error -> NetworkResult.Error<SearchResult, BaseError>(
                        networkResult.error,
                        traceId = networkResult.traceId
                    )
                    is NetworkResult.Success -> NetworkResult.Success<SearchResult, BaseError>(
                        data = SearchResult(
                            response = SearchItems(
                                total = networkResult.data.total,
                                recommendationId = networkResult.data.recommendationId,
                                items = goodsMapper.toDomain(
                                    networkResult.data.items,
                                    cartCache.getGoods()
                                ),
                                filters = emptyList(),
                                goodsCategoriesList = emptyList()
                            ),
                            itemsSelectionsResponse = null,
                            carouselSelection = null
                        ),
                        traceId = networkResult.traceId
                    )
                }
            }
            // Built the same way as the goals branch, except that recommendationId is always null
            // in the result.
            GoodsListingName.FAVORITE_CATEGORIES -> {
                val withFavoriteCategories =
                    arguments.source == SearchSource.FAVORITE_CATEGORIES_GOODS
                // The loyalty request always gets 0 as its first argument. The
                // favourite-categories flag is true only when the source is
                // FAVORITE_CATEGORIES_GOODS.
                val networkResult = repository.getCatalogItemsLoyalty(0, withFavoriteCategories)
                when (networkResult) {
                    is NetworkResult.Error -> NetworkResult.Error<SearchResult, BaseError>(
                        networkResult.error,
                        traceId = networkResult.traceId
                    )
                    is NetworkResult.Success -> NetworkResult.Success<SearchResult, BaseError>(
                        data = SearchResult(
                            response = SearchItems(
                                total = networkResult.data.total,
                                recommendationId = null,
                                items = goodsMapper.toDomain(
                                    networkResult.data.items,
                                    cartCache.getGoods()
                                ),
                                filters = emptyList(),
                                goodsCategoriesList = emptyList()
                            ),
                            itemsSelectionsResponse = null,
                            carouselSelection = null
                        ),
                        traceId = networkResult.traceId
                    )
                }
            }
            else -> when (arguments.fromCarouselType) {
                // No request is made here: the result holds only the cached related-goods total,
                // an empty item list and no traceId, and searchItemSuccessEffect later takes the
                // goods from the cache. For example, a cached total of 40 gives totalCount 40,
                // because total is not null and the items.size fallback is not used.
                FromCarouselType.GOODS_DETAIL_RELATED -> {
                    NetworkResult.Success<SearchResult, BaseError>(
                        data = SearchResult(
                            response = SearchItems(
                                total = cachedGoodsDetailsCarouselRepository.getRelatedGoodsTotal().toInt(),
                                recommendationId = null,
                                items = emptyList(),
                                filters = emptyList(),
                                goodsCategoriesList = emptyList()
                            ),
                            itemsSelectionsResponse = null,
                            carouselSelection = null
                        ),
                        traceId = null
                    )
                }
                // Same as the related case, but it reads the also-buy total from the carousel
                // cache.
                FromCarouselType.GOODS_DETAIL_ALSO_BUY -> {
                    NetworkResult.Success<SearchResult, BaseError>(
                        data = SearchResult(
                            response = SearchItems(
                                total = cachedGoodsDetailsCarouselRepository.getAlsoBuyGoodsTotal().toInt(),
                                recommendationId = null,
                                items = emptyList(),
                                filters = emptyList(),
                                goodsCategoriesList = emptyList()
                            ),
                            itemsSelectionsResponse = null,
                            carouselSelection = null
                        ),
                        traceId = null
                    )
                }
                FromCarouselType.SELECTION -> {
                    // A selection listing needs selectionId in arguments, and requireNotNull
                    // throws if it is missing.
                    val selectionId = requireNotNull(arguments.selectionId) {
                        "arguments.selectionId must be not null"
                    }.toInt()
                    // Sort type and filter settings are read from state when the call is made, so
                    // a run triggered by ApplySorting or ClearFilters uses the values current at
                    // that moment. On success the traceId is dropped, while an error keeps it.
                    val networkResult = repository.getCollection(
                        collectionId = selectionId,
                        sortType = state.sortingState.sortType,
                        filters = state.goodsItemsState.newFilterSettings
                    )
                    when (networkResult) {
                        is NetworkResult.Error -> NetworkResult.Error<SearchResult, BaseError>(
                            networkResult.error,
                            traceId = networkResult.traceId
                        )
                        is NetworkResult.Success -> {
                            NetworkResult.Success<SearchResult, BaseError>(
                                data = SearchResult(
                                    response = networkResult.data.toSearchItems(
                                        mapper = goodsMapper,
                                        goods = cartCache.getGoods().orEmpty()
                                    ),
                                    itemsSelectionsResponse = null,
                                    carouselSelection = null
                                ),
                                traceId = null
                            )
                        }
                    }
                }
                else -> if (state.isSelectionCarousel.selections.isNotEmpty() &&
                    state.goodsItemsState.categoryId != null
                ) {
                    // This branch runs only when state has carousel selections and a non-null
                    // categoryId, and the !! depends on that check just above. 26 is passed as
                    // criteria, which becomes the request's item count.
                    getItemsAndSelection(
                        repository,
                        state.goodsItemsState.categoryId!!,
                        state,
                        26,
                        goodsMapper,
                        cartCache
                    )
                } else {
                    // Without selections or without a categoryId, only the goods search runs, with
                    // the same count of 26.
                    getItemsOnly(
                        repository,
                        arguments,
                        state,
                        26,
                        goodsMapper,
                        cartCache
                    )
                }
            }
        }
    },
    effectFilter = { effect -> (effect is GoodsListingEffect.Items.FirstPage.Request || effect is GoodsListingEffect.Items.ApplySorting || effect is GoodsListingEffect.ClearFilters) },
    waitForSortingLoad = { state -> !state.sortingState.isInitLoading },
    loadingStartedEffect = { GoodsListingEffect.Items.FirstPage.Requested },
    searchItemSuccessEffect = { searchResult ->
        val response = searchResult.response
        val itemsSelectionsResponse = searchResult.itemsSelectionsResponse
        val selection = searchResult.carouselSelection
        val items = when (arguments.fromCarouselType) {
            // The request returned an empty item list for this carousel type. The items are taken
            // from the cached carousel instead and merged with cartCache.getGoods(), so cart state
            // shows on each item.
            FromCarouselType.GOODS_DETAIL_RELATED -> {
                // orEmpty turns a missing cache into an empty list. The listing then shows no
                // goods while totalCount still comes from the cached total returned by the
                // request.
                goodsMapper.mergeWithCache(
                    goods = cachedGoodsDetailsCarouselRepository.getRelatedGoods().orEmpty(),
                    cachedGoods = cartCache.getGoods()
                )
            }
            // Below, totalCount is response.total and falls back to the item count only when total
            // is null (total null with 12 items gives 12; total 0 gives 0). Categories are emptied
            // when onlyViewMode is true. categoryName is the parentName of the first category
            // whose parentId equals arguments.parentId, or an empty string. Selection goods are
            // mapped against the cart snapshot, which is also passed on as updatedSyncedGoods.
            FromCarouselType.GOODS_DETAIL_ALSO_BUY -> {
                goodsMapper.mergeWithCache(
                    goods = cachedGoodsDetailsCarouselRepository.getAlsoBuyGoods().orEmpty(),
                    cachedGoods = cartCache.getGoods()
                )
            }
            else -> response.items
        }
        GoodsListingEffect.Items.FirstPage.SearchItemLoaded(
            goods = items,
            totalCount = response.total ?: items.size,
            categories = if (arguments.onlyViewMode()) emptyList() else response.goodsCategoriesList,
            filters = response.filters,
            categoryName = response.goodsCategoriesList?.find { it.parentId == arguments.parentId }?.parentName.orEmpty(),
            selection = itemsSelectionsResponse?.items?.let { goodsMapper.toDomain(it, cartCache.getGoods()) },
            carouselSelection = selection,
            recommendationSelectionId = itemsSelectionsResponse?.recommendationId,
            recommendationId = searchResult.response.recommendationId,
            updatedSyncedGoods = cartCache.getGoods()
        )
    },
    logSuccess = {
        (arguments.mode as? GoodsListingMode.Goals)?.let {
            // Only Goals mode logs a success event, sending the goal id as a string; other
            // listings log nothing here.
            goalAnalytics.viewGoalSkuFeed(it.goalId.toString())
        }
    },
    logError = { error, state ->
        val goodsItemsState = state.goodsItemsState
        val scope = state.carouselSelectionState
        val listingName = arguments.listingName ?: GoodsListingName.CATALOG
        val categoryId = goodsItemsState.categoryId
            ?: arguments.categoryAnalytics?.id
        var selectionId = arguments.selectionId
        if (selectionId == null) {
            // selectionId prefers arguments and falls back to the carousel selection state.
            // categoryId and recommendationId prefer state over arguments, and listingName
            // defaults to CATALOG. errorCode is set only for ApiErrorNew; errorMessage comes from
            // ApiErrorNew, else from a Throwable, else null.
            selectionId = scope?.selectionId
        }
        val recommendationId = goodsItemsState.recommendationId ?: arguments.recommendationId
        val sectionRecommendationId = scope?.recommendationId
        catalogAnalytics.firstPageLoadingError(
            carouselId = "listing",
            listingName = listingName,
            query = null,
            categoryId = categoryId,
            selectionId = selectionId,
            recommendationItemsId = recommendationId,
            recommendationSelectionId = sectionRecommendationId,
            errorCode = (error as? ApiErrorNew)?.code,
            errorMessage = if (error is ApiErrorNew) error.message else (error as? Throwable)?.message
        )
    },
    errorEffect = { error, _ -> GoodsListingEffect.Items.FirstPage.RequestError(error) },
    isCarouselRequest = arguments.goodsIdForRelated != null,
    requestCarouselResponse = {
        when (val networkResult = goodsRepository.loadCarouselGoods(
            goodsId = arguments.goodsIdForRelated!!,
            carouselGoodsType = CarouselGoodsType.RELATED
        )) {
            is NetworkResult.Error -> NetworkResult.Error<GoodsItemCarouselResponse?, BaseError>(
                networkResult.error,
                traceId = networkResult.traceId
            )
            is NetworkResult.Success -> NetworkResult.Success<GoodsItemCarouselResponse?, BaseError>(
                data = GoodsItemCarouselResponse(
                    totalCount = networkResult.data.totalCount,
                    recommendationListId = networkResult.data.recommendationListId,
                    goods = goodsMapper.mergeWithCache(
                        goods = networkResult.data.goods,
                        cachedGoods = cartCache.getGoods()
                    )
                ),
                traceId = networkResult.traceId
            )
        }
    },
    successCarouselEffect = { goodsItemCarouselResponse ->
        goodsItemCarouselResponse?.let {
            // A null carousel response gives a null effect. Otherwise its goods (already merged
            // with the cart in requestCarouselResponse), total count and recommendation list id
            // form a Loaded effect.
            GoodsListingEffect.Items.FirstPage.Loaded(
                goods = it.goods,
                totalCount = it.totalCount,
                recommendationId = it.recommendationListId
            )
        }
    }
)

private val emptyResponse = SearchItems(
    items = emptyList(),
    total = 0,
    goodsCategoriesList = null,
    filters = emptyList(),
    recommendationId = null
)

/**
 * Runs one catalog search from offset 0, with limit criteria. The query and brand come from
 * arguments, and category, goods ids, filters and sort come from state; null filter settings
 * become empty.
 */
internal suspend fun getItemsOnly(
    repository: GoodsListingRepository,
    arguments: GoodsListingArguments,
    state: GoodsListingState,
    criteria: Int,
    mapper: GoodsMapper,
    cart: CartCache
) = repository.run {
    val itemsResult = getGoodsItems(
        query = arguments.pageId,
        limit = criteria,
        offset = 0,
        categoryId = state.goodsItemsState.run { categoryId },
        goodsIds = state.goodsItemsState.run { goodsIds },
        filters = state.goodsItemsState.run { newFilterSettings }.orEmpty(),
        sortType = state.sortingState.run { sortType },
        brandIndex = arguments.brandId
    )

    // An error keeps its error and traceId and carries no data.
    when (val itemsResultStrict = itemsResult) {
        is NetworkResult.Error -> NetworkResult.Error<SearchResult, BaseError>(
            error = itemsResultStrict.error,
            data = null,
            traceId = itemsResultStrict.traceId
        )
        is NetworkResult.Success -> {
            // Items are mapped against the cart snapshot with categories included. The success
            // result carries no traceId and no selection data.
            val goods = itemsResultStrict.data.toSearchItems(
                mapper = mapper,
                goods = cart.getGoods().orEmpty(),
                withCategories = true
            )
            NetworkResult.Success<SearchResult, BaseError>(
                SearchResult(
                    response = goods,
                    itemsSelectionsResponse = null,
                    carouselSelection = null
                ),
                null
            )
        }
    }
}

/**
 * Fetches goods items, collections and a carousel selection in one combined call.
 * categoryId?.toInt() throws NumberFormatException for a non-numeric id, and if no selection lists
 * the category, null is passed as the selection.
 */
internal suspend fun getItemsAndSelection(
    repository: GoodsListingRepository,
    categoryId: String?,
    state: GoodsListingState,
    criteria: Int,
    mapper: GoodsMapper,
    cart: CartCache
) = repository.run {
    // First carousel selection whose categories include the numeric category id
    val carouselSelection = state.isSelectionCarousel.selections
        .firstOrNull { it.categories.contains(categoryId?.toInt()) }

    // queryText is null, goods ids and filters default to empty, and count is the criteria page
    // size.
    val (itemsResult, collectionsResult, selectionResult) = getGoodsItemsAndCarouselSelections(
        queryText = null,
        selection = carouselSelection,
        categoryId = categoryId,
        goodsIds = state.goodsItemsState.run { goodsIds }.orEmpty(),
        newFilters = state.goodsItemsState.run { newFilterSettings }.orEmpty(),
        sort = state.sortingState.run { sortType },
        count = criteria
    )

    // Only the items result decides the outcome: its error becomes the returned error.
    when (val itemsResultStrict = itemsResult) {
        is NetworkResult.Error -> NetworkResult.Error<SearchResult, BaseError>(
            error = itemsResultStrict.error,
            data = null,
            traceId = itemsResultStrict.traceId
        )
        is NetworkResult.Success -> {
            // A failed collections result does not fail the load; itemsSelectionsResponse is
            // simply null. The carousel selection result is passed through as it is.
            NetworkResult.Success<SearchResult, BaseError>(
                SearchResult(
                    response = itemsResultStrict.data.toSearchItems(
                        mapper = mapper,
                        goods = cart.getGoods().orEmpty(),
                        withCategories = true
                    ),
                    itemsSelectionsResponse = (collectionsResult as? NetworkResult.Success)?.data,
                    carouselSelection = selectionResult
                ),
                null
            )
        }
    }
}
