package com.torletor.platform.goods.details.mvi.middleware.alsobuylisting

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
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
    getFirstPageGoods = { state, _ ->
        when (
            val result = repository.loadCarouselGoods(
                goodsId = state.getGoodsId(),
                pageNumber = 0,
                carouselGoodsType = CarouselGoodsType.ALSO_BUY
            )
        ) {
            is NetworkResult.Error -> NetworkResult.Error(error = result.error, traceId = result.traceId)
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.toSearchItems(mapper, cartCache.getGoods()),
                null
            )
        }
    },
    isLoadFirstPageEffect = {
        it is GoodsDetailsEffect.AlsoBuyGoods.Load && togglesRepository.expSearchMoveComplementDown()
    },
    isActualState = { true },
    loadingEffect = { GoodsDetailsEffect.AlsoBuyGoods.Listing.Loading },
    effectSuccess = {
        GoodsDetailsEffect.AlsoBuyGoods.Listing.SuccessListing(
            totalGoods = it.total ?: 0,
            recommendationId = it.recommendationId,
            goodsItems = it.items
        )
    },
    effectError = { _, _ -> }
)
