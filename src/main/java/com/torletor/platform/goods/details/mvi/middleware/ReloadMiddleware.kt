/*
 * Turns each Reload action into three load effects, first reporting a multicard press to analytics
 * when the action carries a goods id, a chosen attribute and a source. Because of transformLatest,
 * a newer Reload cancels the handling of an older one that is still suspended, for example while
 * waiting for the state.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.ShowType

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class ReloadMiddleware(private val goodsAnalytics: GoodsAnalytics) : GoodsDetailsMiddleware {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<Any>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> {
        return actions.filterIsInstance<GoodsDetailsEffect.Reload>().transformLatest {
            // Analytics is only reported when the reload came from a multicard selection
            if (it.goodsId != null && it.chosenAttribute != null && it.source != null) {
                // Takes one state snapshot per action, suspending until states emits, to read the
                // current goods and multicard ids.
                val state = states.first()
                goodsAnalytics.multicardPressed(
                    goodsId = state.lastGoods.id,
                    chosenGoodsId = it.goodsId,
                    attributeName = it.chosenAttribute,
                    multicardId = state.multicard.id.toString(),
                    showType = it.showType ?: ShowType.TEXT,
                    source = it.source,
                )
            }

            // Emitted on every Reload, analytics or not, in this order: details, then related
            // goods, then also-buy goods.
            emitAll(
                flowOf(
                    GoodsDetailsEffect.LoadDetails,
                    GoodsDetailsEffect.RelatedGoods.Load,
                    GoodsDetailsEffect.AlsoBuyGoods.Load,
                )
            )
        }
    }
}
