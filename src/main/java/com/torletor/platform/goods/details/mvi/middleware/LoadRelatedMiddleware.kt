/*
 * Turns each related-goods Load effect into a repository request for the current goods id and
 * emits a Success or Fail effect in reply. Actions and states arrive as two streams, and the state
 * is read only when a request comes in.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Загрузка сопутствующих товаров
 */
class LoadRelatedMiddleware(
    private val repository: GoodsRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> {
        // Other actions are dropped. With transformLatest, a newer Load cancels a load that is
        // still running, so only the newest request emits its result.
        return actions
            .filterIsInstance<GoodsDetailsEffect.RelatedGoods.Load>()
            .transformLatest {
                // Takes one state value per request. The cast throws ClassCastException if the
                // state stream emits anything other than GoodsDetailsState.
                val state = states.first() as GoodsDetailsState
                emitAll(
                    flow {
                        // Any Error result becomes a Fail effect that carries no error detail.
                        when (
                            val networkResult =
                                repository.loadCarouselGoods(state.goodsId, CarouselGoodsType.RELATED)
                        ) {
                            is NetworkResult.Error ->
                                emit(GoodsDetailsEffect.RelatedGoods.Fail)
                            is NetworkResult.Success ->
                                emit(
                                    networkResult.run {
                                        GoodsDetailsEffect.RelatedGoods.Success(
                                            data.totalCount,
                                            data.recommendationListId,
                                            goodsList = data.goods
                                        )
                                    }
                                )
                        }
                    }
                )
            }
    }

}
