/*
 * Reports the screen-view analytics event for the goods action details screen and never passes an
 * effect on. The middleware reads only the action flow, keeps just Analytics effects and builds
 * the event from fixed navigation arguments plus the action name carried by the effect.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

class AnalyticsMiddleware(
    val goodsActionAnalytics: GoodsActionAnalytics,
    val arguments: ActionDetailsArguments
) : (Flow<GoodsActionDetailsEffect>, Flow<*>) -> Flow<GoodsActionDetailsEffect> {
    override fun invoke(
        actions: Flow<GoodsActionDetailsEffect>,
        state: Flow<*>
    ): Flow<GoodsActionDetailsEffect> {
        // The state flow is ignored. transformLatest cancels the block for an earlier effect if a
        // newer Analytics effect arrives before it finishes.
        return actions.filterIsInstance<GoodsActionDetailsEffect.Analytics>()
            .transformLatest { effect ->
                when (effect) {
                    is GoodsActionDetailsEffect.Analytics.ScreenOpened -> {
                        // Only ScreenOpened is reported; any other Analytics subtype matches no
                        // branch and makes no call.
                        goodsActionAnalytics.viewAction(
                            actionId = arguments.actionId,
                            actionName = effect.actionName,
                            place = arguments.place,
                            source = arguments.pageVisitSource,
                            widgetId = arguments.widgetId,
                            widgetName = arguments.widgetName
                        )
                    }
                }
                // Analytics only: no effects are emitted further
                emitAll(emptyFlow<GoodsActionDetailsEffect>())
            }
    }
}
