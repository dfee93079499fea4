package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.loadCarouselGoods
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository

/**
 * Загрузка первой страницы из списка "С этим также покупают".
 */
class GetFirstPageGoodsMiddlewareAdapter(
    mapper: GoodsMapper,
    private val cartCache: CartCache,
    repository: GoodsListingRepository,
    private val togglesRepository: TogglesRepository
) : GetFirstPageGoodsMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, SearchItems>(
    requestSearchItemsResponse = { state, _ ->
        when (
            val result = repository.loadCarouselGoods(
                goodsId = state.goodsId,
                carouselGoodsType = CarouselGoodsType.ALSO_BUY
            )
        ) {
            is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.toSearchItems(mapper, cartCache.getGoods().orEmpty()),
                null
            )
        }
    },
    effectFilter = {
        it is GoodsDetailsEffect.AlsoBuyGoods.Load && togglesRepository.expSearchMoveComplementDown()
    },
    waitForSortingLoad = { true },
    loadingStartedEffect = { GoodsDetailsEffect.AlsoBuyGoods.Listing.Loading },
    searchItemSuccessEffect = {
        GoodsDetailsEffect.AlsoBuyGoods.Listing.SuccessListing(
            totalCount = it.total ?: 0,
            recommendationListId = it.recommendationId,
            goodsList = it.items
        )
    },
    logError = { _, _ -> },
    errorEffect = { _, _ -> GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadError }
)
