/*
 * Turns each similar-button press into an analytics call tagged with the goods id from the state,
 * and produces no further effects.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SimilarButtonPressedMiddleware(private val analytics: GoodsAnalytics) :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.SimilarButtonPressed>()
            .transformLatest {
                val state = states.first()
                analytics.similarButtonPressed(state.goodsId)

                val nextAction = arrayOf<GoodsDetailsEffect>()
                // The array is empty, so the returned flow emits nothing.
                emitAll(flowOf(*nextAction))
            }
    }
}
