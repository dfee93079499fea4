package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadError
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadingNextPage
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.AlsoBuyGoods.Listing.SuccessListingNextPage
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.loadCarouselGoods
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A [GetNextPageGoodsMiddleware.Adapter] for the "Also Buy" goods listing.
 *
 * Loads the next page of "also buy" carousel goods, using the number of goods already shown as the offset.
 *
 * @property cartCache The local cache of cart goods, passed to the mapper when building the search items.
 * @param mapper A mapper used to convert the loaded goods.
 * @param repository The repository for fetching goods listing data.
 */
class GetNextPageAlsoBuyGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
) : GetNextPageGoodsMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, LoadingNextPage, SearchItems>(
    effectFilter = { flow -> flow.filterIsInstance<LoadingNextPage>() },
    loadedSearchItemEffect = { items -> SuccessListingNextPage(items.items) },
    errorEffect = { LoadError },
    requestSearchItemsResponse = { state, _ ->
        val nextPageNumber = state.alsoBuyListingState.goodsWithAnimation.size
        when (val result = repository.loadCarouselGoods(state.goodsId, nextPageNumber, CarouselGoodsType.ALSO_BUY)) {
            is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.toSearchItems(
                    mapper = mapper,
                    goods = cartCache.getGoods().orEmpty(),
                ),
                null,
            )
        }
    }
)
