/*
 * Connects the "also buy" carousel to the generic next-page goods middleware. It reacts only to
 * AlsoBuy next-page request effects. For each one, it loads the next carousel page for the state's
 * main product, starting after the items already loaded. It then maps the result to search items
 * and emits either an ItemSearchLoaded effect with those items or a RequestError effect. The
 * request effect itself is ignored; the product id and offset come only from state.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.loadCarouselGoods
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.filterIsInstance

/**
 * cartCache is kept as a property, while mapper and repository are only captured by the lambdas
 * passed to the base adapter.
 */
internal class GetNextPageAlsoBuyGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    mapper: GoodsMapper,
    repository: GoodsListingRepository
) : GetNextPageGoodsMiddleware.Adapter<
        GoodsSimilarEffect,
        GoodsSimilarState,
        GoodsSimilarEffect.Items.NextPage.AlsoBuy.Request,
        SearchItems>(
    effectFilter = {
        it.filterIsInstance<GoodsSimilarEffect.Items.NextPage.AlsoBuy.Request>()
    },
    loadedSearchItemEffect = {
        GoodsSimilarEffect.Items.NextPage.AlsoBuy.ItemSearchLoaded(
            items = it.items
        )
    },
    errorEffect = {
        GoodsSimilarEffect.Items.NextPage.AlsoBuy.RequestError(error = it)
    },
    requestSearchItemsResponse = { state, _ ->
        when (
            val remoteRequestResult = repository.loadCarouselGoods(
                goodsId = state.mainId,
                loadedItemsCount = state.goodsAlsoBuyItemsState.loadedItemsCount,
                carouselGoodsType = CarouselGoodsType.ALSO_BUY
            )
        ) {
            is NetworkResult.Success -> {
                // Mapping receives the cached cart goods, or an empty list when the cache returns
                // null, so it still runs without cart data.
                val searchItems =
                    remoteRequestResult.data.toSearchItems(
                        mapper = mapper,
                        goods = cartCache.getGoods().orEmpty()
                    )
                // The trace id is passed as null on success, whereas the error branch forwards the
                // trace id from the network result.
                NetworkResult.Success(searchItems, null)
            }
            is NetworkResult.Error -> NetworkResult.Error(
                remoteRequestResult.error,
                traceId = remoteRequestResult.traceId
            )
        }
    }
)
