/*
 * Turns analytics effects from a selection-goods widget into calls to GoodsActionAnalytics,
 * reading widget data from the state flow. Incoming effects are narrowed to the Analytics family
 * and each one is mapped through flatMapLatest to an inner flow. That inner flow takes one state,
 * reports from it and ends. FakeDoorItemShown reports a single item and emits nothing back, while
 * SendVisibleItems reports the visible items and then emits a ClearVisibleItems effect.
 * AddVisibleItems and ClearVisibleItems produce no output here.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.toSelectionViewItemAnalyticsData
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Acts as a middleware function: given the widget's effect flow and state flow, it returns a flow
 * of effects that it emits in turn.
 */
class AnalyticsMiddleware(
    private val analytics: GoodsActionAnalytics,
    private val screenContext: CmsScreenContext,
    private val logger: LentaLogger
) : (Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>, Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {

    /**
     * Only Specific effects whose inner effect is an Analytics effect get through, and every other
     * effect is dropped, not passed on.
     */
    override fun invoke(
        events: Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {
        // flatMapLatest cancels the pending inner flow when the next analytics effect arrives. For
        // example, an AddVisibleItems effect that comes before the state is read would cancel a
        // SendVisibleItems still waiting for it.
        return events
            .filterIsInstance<GoodsWidgetEffect.Specific<*>>()
            .map { it.effect }
            .filterIsInstance<SelectionGoodsSpecificEffect.Analytics>()
            .flatMapLatest { effect ->
                when (effect) {
                    is SelectionGoodsSpecificEffect.Analytics.FakeDoorItemShown -> {
                        // Only one state is read for each effect, so the report uses the state
                        // that is first delivered after the effect arrives.
                        states
                            .take(1)
                            .map { widgetState ->
                                try {
                                    // A null result here, when the phase holds no SelectionGoods
                                    // content, means nothing is reported.
                                    val widget = widgetState.base.phase.getContentOrNull<CmsConstructorWidget.SelectionGoods>()
                                    // The first goods entry whose id equals effect.goodsId is
                                    // reported, and if no entry has that id, fdViewItem is not
                                    // called.
                                    widget
                                        ?.goods
                                        ?.firstOrNull { it.goods.id == effect.goodsId }
                                        ?.goods
                                        ?.also { goods ->
                                            analytics.fdViewItem(
                                                itemId = goods.id,
                                                itemName = goods.name,
                                                itemFullPrice = goods.prices.costRegular.takeIf { goods.prices.costRegular != goods.prices.cost },
                                                itemPrice = goods.prices.cost
                                            )
                                        }
                                } catch (ex: Throwable) {
                                    // Failures are logged and swallowed, so one broken report does
                                    // not end the effect flow.
                                    logger.logError(ex)
                                }
                                // This branch always yields null, which filterNotNull removes, so
                                // a fake-door impression emits no effect.
                                null
                            }
                            .filterNotNull()
                    }

                    is SelectionGoodsSpecificEffect.Analytics.AddVisibleItems -> {
                        // Adding visible items needs no analytics call here, so this branch ends
                        // at once without emitting anything.
                        emptyFlow()
                    }

                    SelectionGoodsSpecificEffect.Analytics.ClearVisibleItems -> {
                        // Clearing is likewise silent here, so the ClearVisibleItems emitted below
                        // does not come back through this path as a report.
                        emptyFlow()
                    }

                    SelectionGoodsSpecificEffect.Analytics.SendVisibleItems -> {
                        // Each entry from toSelectionViewItemAnalyticsData becomes its own
                        // viewItem call. recommendationId is passed both as recommendationId and
                        // as fallbackRecommendationId, and it is null when the phase has no
                        // content.
                        states.take(1)
                            .map { widgetState ->
                                try {
                                    (widgetState.specific as SelectionGoodsSpecificState)
                                        .visibleItemsState
                                        .takeIf { it.isNotEmpty() }
                                        ?.let { visibleItemsState ->
                                            val widget = widgetState.base.phase.getContentOrNull<CmsConstructorWidget.SelectionGoods>()
                                            // With costRegular 100 and cost 80, itemFullPrice is
                                            // 100 and itemPrice is 80. When they are equal,
                                            // itemFullPrice is null. A missing actionId is sent as
                                            // 0, and a missing actionName as an empty string.
                                            visibleItemsState
                                                .toSelectionViewItemAnalyticsData()
                                                .forEach { analyticsData ->
                                                    analytics.viewItem(
                                                        actionId = screenContext.actionId() ?: 0,
                                                        itemIdList = analyticsData.listIds,
                                                        noPhotoItemIdList = analyticsData.noPhotoIds,
                                                        recommendationId = widget?.recommendationId,
                                                        modelType = analyticsData.modelType,
                                                        features = analyticsData.features,
                                                        itemPrice = analyticsData.itemPrice,
                                                        itemFullPrice = analyticsData.itemFullPrice,
                                                        actionName = screenContext.actionName().orEmpty(),
                                                        fallbackRecommendationId = widget?.recommendationId
                                                    )
                                                }
                                        }
                                        // No visible items: nothing is sent and nothing is cleared
                                        ?: return@map null
                                } catch (ex: Throwable) {
                                    // After a logged failure the code still falls through and
                                    // emits ClearVisibleItems.
                                    logger.logError(ex)
                                }
                                // This effect becomes the middleware's output, so a send that had
                                // visible items, or that threw, is followed by ClearVisibleItems
                                // downstream.
                                GoodsWidgetEffect.Specific(SelectionGoodsSpecificEffect.Analytics.ClearVisibleItems)
                            }
                            .filterNotNull()
                    }
                }
            }
    }
}
