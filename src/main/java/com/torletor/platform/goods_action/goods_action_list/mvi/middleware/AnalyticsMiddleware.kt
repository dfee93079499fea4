/*
 * Watches the effect stream for analytics effects and reports each one to GoodsActionAnalytics,
 * using the source and place fixed at construction. It emits no effects of its own and never reads
 * the state flow.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class AnalyticsMiddleware(
    private val goodsActionAnalytics: GoodsActionAnalytics,
    private val source: PageVisitSource,
    private val place: GoodsActionPlace
) : (Flow<GoodsActionsListEffect>, Flow<GoodsActionsListState>) -> Flow<GoodsActionsListEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effectFlow: Flow<GoodsActionsListEffect>,
        stateFlow: Flow<GoodsActionsListState>
    ): Flow<GoodsActionsListEffect> {
        // flatMapLatest runs the handler as each analytics effect arrives, so the event is
        // reported then; the returned inner flow is empty.
        return effectFlow
            .filterIsInstance<GoodsActionsListEffect.Analytics>()
            .flatMapLatest { effect ->
                when (effect) {
                    GoodsActionsListEffect.Analytics.ScreenOpened ->
                        handleAnalyticsScreenOpenedEffect()
                }
            }
    }

    // Only reports the event; emits no further effects.
    private fun handleAnalyticsScreenOpenedEffect(): Flow<Nothing> {
        goodsActionAnalytics.viewPromoActionList(source = source, place = place)
        return emptyFlow()
    }
}
