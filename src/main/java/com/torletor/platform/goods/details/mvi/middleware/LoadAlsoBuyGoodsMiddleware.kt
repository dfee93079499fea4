/*
 * Turns each Load effect into an also-buy carousel request and emits a Success or Fail effect
 * built from the result. Each incoming action first passes a gate on the state's
 * expSearchMoveComplementDown flag and is then narrowed to Load. The goods id for the request is
 * then read from the state flow.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LoadAlsoBuyGoodsMiddleware(
    private val repository: GoodsRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect.AlsoBuyGoods> {

    override operator fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect.AlsoBuyGoods> {
        // The flag check comes before filterIsInstance, so the state is read for every action, not
        // just Load. While the flag is true, nothing is loaded or emitted.
        return actions
            .filter { !states.first().expSearchMoveComplementDown }
            .filterIsInstance<GoodsDetailsEffect.AlsoBuyGoods.Load>()
            .map {
                // The state is read again here, so the goods id comes from the value states gives
                // at request time.
                val state = states.first()
                val result = repository.loadCarouselGoods(
                    state.goodsId,
                    CarouselGoodsType.ALSO_BUY
                )

                // An Error of any kind becomes a bare Fail, and its details are dropped.
                when (result) {
                    is NetworkResult.Success -> GoodsDetailsEffect.AlsoBuyGoods.Success(
                        result.data.totalCount,
                        result.data.recommendationListId,
                        result.data.goods
                    )
                    is NetworkResult.Error -> GoodsDetailsEffect.AlsoBuyGoods.Fail
                }
            }
    }
}
