/*
 * Supplies the next-page loading logic for a goods listing by configuring a generic next-page
 * middleware adapter with lambdas. Only next-page request effects are taken in. Loaded results
 * become an ItemSearchLoaded effect, with an empty list when the result or its items are null, and
 * failures become RequestError. The fetch lambda picks a data source from the listing arguments:
 * goals listings load nothing, favorite categories use a loyalty catalog call, carousel and
 * selection listings use their own endpoints, and every other listing uses the general goods
 * query. Each request pages by the state's loadedItemsCount and maps goods together with the
 * current cart cache contents.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.loadCarouselGoods
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Only cartCache is kept as a property; the other constructor parameters are used only inside the
 * lambdas passed to the base adapter.
 */
class GetNextPageGoodsMiddlewareAdapter(
    repository: GoodsListingRepository,
    val cartCache: CartCache,
    mapper: GoodsMapper,
    arguments: GoodsListingArguments
) : GetNextPageGoodsMiddleware.Adapter<
        GoodsListingEffect,
        GoodsListingState,
        GoodsListingEffect.Items.NextPage.Request,
        SearchItems?,
        >(
    effectFilter = { it.filterIsInstance() },
    loadedSearchItemEffect = { GoodsListingEffect.Items.NextPage.ItemSearchLoaded(it?.items.orEmpty()) },
    errorEffect = { GoodsListingEffect.Items.NextPage.RequestError(it) },
    requestSearchItemsResponse = fetch@ { state, _ ->

        if (arguments.listingName == GoodsListingName.GOALS) {
            // A goals listing never loads further pages: a Success with null data is turned into
            // an ItemSearchLoaded effect with an empty list.
            return@fetch NetworkResult.Success(null, null)
        }

        // This returns before the carousel check, so a favorite-categories listing never reaches
        // the carousel or selection branches, even if fromCarouselType is set.
        if (arguments.listingName == GoodsListingName.FAVORITE_CATEGORIES) {

            // isAchieved is sent as true only when the search source is FAVORITE_CATEGORIES_GOODS,
            // and as false for every other source.
            val fromPush = arguments.source == SearchSource.FAVORITE_CATEGORIES_GOODS
            return@fetch when (
                val result = repository.getCatalogItemsLoyalty(
                    offset = state.goodsItemsState.loadedItemsCount,
                    isAchieved = fromPush
                )
            ) {
                is NetworkResult.Success -> NetworkResult.Success(
                    data = result.data.let {
                        // The loyalty response is rebuilt by hand with no categories, an empty
                        // filter list and no recommendation id, so nothing about filters comes
                        // back from this source.
                        SearchItems(
                            total = it.total,
                            items = mapper.toDomain(it.items, cartCache.getGoods()),
                            goodsCategoriesList = null,
                            filters = listOf(),
                            recommendationId = null
                        )
                    },
                    traceId = result.traceId
                )
                is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
            }
        }

        // Reached only for listings that are neither goals nor favorite categories.
        when (arguments.fromCarouselType) {
            FromCarouselType.GOODS_DETAIL_RELATED, FromCarouselType.GOODS_DETAIL_ALSO_BUY -> {

                // The goods id from Related mode takes priority. Otherwise goodsIdForRelated is
                // used, and the id is empty when both are absent.
                val fromCarouselGoodsId = (arguments.mode as? GoodsListingMode.Related)
                    ?.fromCarouselGoodsId
                    ?: arguments.goodsIdForRelated.orEmpty()
                val result = repository.loadCarouselGoods(
                    goodsId = fromCarouselGoodsId,
                    loadedItemsCount = state.goodsItemsState.loadedItemsCount,
                    carouselGoodsType = when (arguments.fromCarouselType) {
                        // GOODS_DETAIL_ALSO_BUY is the only other value that reaches this inner
                        // when, so it maps to ALSO_BUY.
                        FromCarouselType.GOODS_DETAIL_RELATED -> CarouselGoodsType.RELATED
                        else -> CarouselGoodsType.ALSO_BUY
                    }
                )
                return@fetch when (result) {
                    is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
                    is NetworkResult.Success -> NetworkResult.Success(
                        data = result.data.toSearchItems(mapper, cartCache.getGoods().orEmpty()),
                        traceId = result.traceId
                    )
                }
            }
            FromCarouselType.SELECTION -> {

                val selectionId = arguments.selectionId
                // A selection listing without a selectionId fails by throwing, not by returning a
                // NetworkResult.Error.
                if (selectionId == null) throw IllegalArgumentException("arguments.selectionId must be not null")
                else {
                    // Filters are passed as they are, possibly null, whereas the default branch
                    // swaps a null for orEmpty().
                    val result = repository.getCollection(
                        filters = state.goodsItemsState.newFilterSettings,
                        sortType = state.sortingState.sortType,
                        collectionId = selectionId.toInt(),
                        offset = state.goodsItemsState.loadedItemsCount
                    )
                    return@fetch when (result) {
                        is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
                        is NetworkResult.Success -> {
                            val items =
                                result.data.toSearchItems(mapper = mapper, goods = cartCache.getGoods().orEmpty())
                            NetworkResult.Success(data = items, traceId = result.traceId)
                        }
                    }
                }
            }
            else -> {
                // The default branch covers a null fromCarouselType and any other carousel type.
                // Category, goods ids, filters and sort all come from the current state, so a
                // change to them applies to the pages loaded after it; the brand comes from the
                // fixed arguments.
                val categoryId = state.goodsItemsState.categoryId
                val goodsIds = state.goodsItemsState.goodsIds
                val brandId = arguments.brandId
                // The page size is fixed at 26. For example, with 52 items already loaded, this
                // asks for offset 52 and up to 26 more. With query set to null, no free-text
                // search is sent.
                val result = repository.getGoodsItems(
                    query = null,
                    categoryId = categoryId,
                    goodsIds = goodsIds,
                    offset = state.goodsItemsState.loadedItemsCount,
                    limit = 26,
                    filters = state.goodsItemsState.newFilterSettings.orEmpty(),
                    sortType = state.sortingState.sortType,
                    brandIndex = brandId
                )
                return@fetch when (result) {
                    is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
                    is NetworkResult.Success -> {
                        val items = result.data.toSearchItems(
                            mapper,
                            cartCache.getGoods().orEmpty(),
                            false
                        )
                        // Like the other branches, this result carries the response traceId.
                        NetworkResult.Success(data = items, traceId = result.traceId)
                    }
                }
            }
        }
    }
)
