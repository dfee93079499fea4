/*
 * Loads the RELATED and ALSO_BUY carousels for one goods id and merges them into a single
 * TwoCarouselResponses result. Both loads start as async children of one coroutineScope before
 * either is awaited, so they run concurrently.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.goods.entity.TwoCarouselResponses
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun GoodsRepositoryImpl.fetchSimilarGoods(
    goodsId: String
): NetworkResult<TwoCarouselResponses, BaseNetworkError> = coroutineScope {
    val relatedCall = async {
        loadCarouselGoods(
            goodsId = goodsId,
            carouselGoodsType = CarouselGoodsType.RELATED
        )
    }
    val alsoBuyCall = async {
        loadCarouselGoods(
            goodsId = goodsId,
            carouselGoodsType = CarouselGoodsType.ALSO_BUY
        )
    }

    val responses = relatedCall.await()
    val onSale = alsoBuyCall.await()

    // When both calls fail, the RELATED error is returned; the ALSO_BUY error surfaces only when
    // RELATED succeeded. Each error keeps its own traceId.
    if (responses is NetworkResult.Error) {
        return@coroutineScope NetworkResult.Error(
            error = responses.error,
            traceId = responses.traceId,
        )
    }
    if (onSale is NetworkResult.Error) {
        return@coroutineScope NetworkResult.Error(
            error = onSale.error,
            traceId = onSale.traceId,
        )
    }

    // Reached only when neither result is an Error; the combined success is built with null as its
    // second argument.
    NetworkResult.Success(
        TwoCarouselResponses(
            related = (responses as NetworkResult.Success<GoodsItemCarouselResponse, BaseNetworkError>).data,
            alsoBuy = (onSale as NetworkResult.Success<GoodsItemCarouselResponse, BaseNetworkError>).data
        ),
        null
    )
}
