/*
 * Loads the next page of related goods for the similar-goods screen by plugging related-specific
 * steps into the generic next-page middleware. It reacts only to related next-page requests and
 * fetches related carousel goods for the state's main item, passing the count of related items
 * already loaded. Loaded data is mapped into search items, and the result is turned into either a
 * loaded-items or an error effect.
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
 * The request effect itself is ignored, so every page is chosen from state alone. Effects are
 * narrowed by the type inferred for the request, and a null cart maps as an empty list. A rebuilt
 * error keeps its trace id, while success passes null as the second argument.
 */
internal class GetNextPageRelatedGoodsMiddlewareAdapter(
    private val cartCache: CartCache,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
) : GetNextPageGoodsMiddleware.Adapter<
        GoodsSimilarEffect,
    GoodsSimilarState,
    GoodsSimilarEffect.Items.NextPage.Related.Request,
    SearchItems
        > (
    effectFilter = { it.filterIsInstance() },
    loadedSearchItemEffect = { GoodsSimilarEffect.Items.NextPage.Related.ItemSearchLoaded(it.items) },
    errorEffect = { GoodsSimilarEffect.Items.NextPage.Related.RequestError(it) },
    requestSearchItemsResponse = { state, _ ->
        val result = repository.loadCarouselGoods(
            state.mainId,
            state.goodsRelatedItemsState.loadedItemsCount,
            CarouselGoodsType.RELATED,
        )
        // Errors are passed on as they are, loaded data is mapped against the current cart
        when (result) {
            is NetworkResult.Error -> NetworkResult.Error(result.error, traceId = result.traceId)
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.toSearchItems(mapper, cartCache.getGoods().orEmpty()),
                null,
            )
        }
    }
)
