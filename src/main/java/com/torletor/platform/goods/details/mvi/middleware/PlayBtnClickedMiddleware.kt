/*
 * Records an analytics event for each PlayBtnClicked effect and emits no further effects. The
 * event uses the goods id and the first video's id, both read from one snapshot of the current
 * state.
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

internal class PlayBtnClickedMiddleware(
    private val analytics: GoodsAnalytics
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = with(actions) {
        // A newer click cancels a handler still suspended on states.first(), so only the latest
        // click is reported.
        filterIsInstance<GoodsDetailsEffect.PlayBtnClicked>().transformLatest { action ->
            val currentState = states.first()
            analytics.videoButtonPressed(
                currentState.goodsId,
                currentState.goods.videos.first().id.toString()
            )
            emitAll(flowOf<GoodsDetailsEffect>())
        }
    }
}
