/*
 * Turns "open similar goods" effects from a selection-goods widget into navigation to the
 * related-goods screen, and sends an analytics event first when the goods is marked FD. Each
 * matching effect is paired with one snapshot of the widget state, which is used only to look up
 * the goods by id. The inner flow produces Unit values, and emptyFlatMap adapts them to the effect
 * type that the middleware must return.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/**
 * Implemented as a function type: the caller passes the effects flow and the state flow, then
 * collects the returned flow.
 */
class SimilarGoodsMiddleware(
    private val router: Router,
    private val analytics: GoodsActionAnalytics,
    private val logger: LentaLogger
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
    ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {

    override fun invoke(
        actionsFlow: Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
        stateFlow: Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {
        // flatMapLatest means that a new matching action cancels the handling of the previous one
        // if that handling is still running.
        return actionsFlow
            .mapNotNull {
                ((it as? GoodsWidgetEffect.Specific)?.effect as? SelectionGoodsSpecificEffect)
                    // The chained safe casts produce null for any effect that is not Specific
                    // wrapping OpenSimilarGoods, so mapNotNull drops it.
                    as? SelectionGoodsSpecificEffect.OpenSimilarGoods
            }
            .flatMapLatest { action ->
                // Only the current state is needed to handle the effect
                stateFlow.take(1).flatMapLatest { state ->
                    flow<Unit> {
                        try {
                            val goodsContent = state.base.phase.getContentOrNull()
                            // If the phase has no content, or the id is not among the loaded
                            // goods, phaseGoods is null. Analytics is then skipped, but navigation
                            // still runs.
                            val phaseGoods = goodsContent?.goods?.find { it.goods.id == action.goodsId }?.goods
                            if (phaseGoods != null && phaseGoods.isFd) analytics.fdSimilarPressed(action.goodsId)
                            router.navigate(
                                GoodsNavigationCommand.ViewAllRelatedGoods(
                                    action.screenTitle,
                                    action.goodsId
                                )
                            )
                        } catch (e: Throwable) {
                            // The error is logged instead of thrown, so this action's flow
                            // completes normally and later actions are still handled.
                            logger.logError(e)
                        }
                    }
                }
            }
            .emptyFlatMap()
    }
}
