/*
 * Logs a size-chart click to analytics, using the goods id read from the state flow, and emits no
 * follow-up effects.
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

internal class SizeChartClickedMiddleware(private val analytics: GoodsAnalytics) :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.SizeChartClicked>()
            .transformLatest {
                // Suspends until states yields a value, then takes only that one, so later state
                // changes are not seen by this handler.
                val state = states.first()
                analytics.sizeChartPressed(state.goodsId)

                val nextAction = arrayOf<GoodsDetailsEffect>()
                // Spreading an empty array gives an empty flow, so this middleware feeds nothing
                // back.
                emitAll(flowOf(*nextAction))
            }
    }
}
