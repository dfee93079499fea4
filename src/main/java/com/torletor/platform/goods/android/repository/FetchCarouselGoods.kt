/*
 * Fetches the carousel goods shown for one goods item through networkCall, using carouselGoodsCall
 * for the request and toCarouselResponse for conversion, then mirrors a successful result into
 * cachedGoodsDetailsCarouselRepository by carousel type. An error result is returned as it is and
 * caches nothing.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult

internal suspend fun GoodsRepositoryImpl.fetchCarouselGoods(
    goodsId: String,
    type: CarouselGoodsType?,
): NetworkResult<GoodsItemCarouselResponse, BaseNetworkError> {
    // The also block hands back the same result object, so caching is only a side effect and never
    // changes what the caller receives.
    return networkCall(
        apiCall = { carouselGoodsCall(goodsId, type) },
        convert = { toCarouselResponse(it) },
        logger = logger
    ).also { result ->
        if (result is NetworkResult.Success) {
            // Only RELATED, ALSO_BUY and null reach the cache; any other type value falls to else
            // and leaves the cache untouched.
            when (type) {

                // The server's totalCount is stored alongside the goods, so the cached total can
                // exceed the number of items saved.
                CarouselGoodsType.RELATED ->
                    result.data.let { goodsItems ->
                        cachedGoodsDetailsCarouselRepository.saveRelatedGoods(
                            total = goodsItems.totalCount,
                            items = goodsItems.goods
                        )
                    }

                // A missing carousel type is cached as "also buy" goods
                CarouselGoodsType.ALSO_BUY, null ->
                    result.data.let { goodsItems ->
                        cachedGoodsDetailsCarouselRepository.saveAlsoBuyGoods(
                            total = goodsItems.totalCount,
                            items = goodsItems.goods
                        )
                    }

                else -> Unit
            }
        }
    }
}
