/*
 * Turns the purchased-products widget's analytics effects into calls on the goods analytics
 * service and sends back any follow-up effect. Only specific effects are handled. Each one is
 * unwrapped and then switched, via flatMapLatest, to a one-shot read of the states flow, so a
 * newer effect cancels a read that is still pending. Shown and pressed events send one call each
 * and emit nothing. Sending visible items makes one call per group and then emits
 * ClearVisibleItems. Screen-context values are read once when the middleware is built and shared
 * by every event.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsCarouselPosition
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toGoodsListingName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.widgetPosition
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toViewItemAnalyticsData
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Implements a function type from the effect and state flows to an effect flow, so it can be used
 * wherever such a middleware function is expected.
 */
class AnalyticsMiddleware(
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val logger: LentaLogger,
    context: CmsScreenContext,
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>>,
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>> {

    // region context
    private val source = context.toGoodsListingName()
    /**
     * Uses carousel position 1 when the screen context gives none.
     */
    private val position = context.goodsCarouselPosition() ?: 1
    private val actionId = context.actionId()
    private val actionName = context.actionName()
    /**
     * Reads the widget position only when an action id exists, so without one both values are
     * null.
     */
    private val widgetPosition = actionId?.let { context.widgetPosition() }
    // endregion

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>> = effects
        .filterIsInstance<GoodsWidgetEffect.Specific<PurchasedGoodsSpecificEffect>>()
        .map { it.effect }
        .flatMapLatest { effect ->
            when (effect) {
                // Taking one state means each effect produces at most one analytics call, made
                // from the first state the flow delivers.
                Analytics.CarouselShown -> states
                    .take(1)
                    .map { state ->
                        val content = state.base.phase.getContentOrNull()
                        // Nothing is sent while the phase holds no content.
                        if (content != null) {
                            goodsWidgetAnalytics.carouselShown(
                                carouselPosition = position,
                                carouselId = content.relationId,
                                name = source,
                                actionId = actionId,
                                position = widgetPosition,
                                carouselName = content.widgetName,
                                actionName = actionName,
                            )
                        }
                        // Returning null and then filtering it out lets this branch finish after
                        // its side effect without emitting any effect.
                        null
                    }
                    .filterNotNull()

                // Mirrors the shown branch but reports a press, with the same context values and
                // content fields.
                Analytics.CarouselPressed -> states
                    .take(1)
                    .map { state ->
                        val content = state.base.phase.getContentOrNull()
                        if (content != null) {
                            goodsWidgetAnalytics.carouselPressed(
                                carouselPosition = position,
                                carouselId = content.relationId,
                                name = source,
                                actionId = actionId,
                                position = widgetPosition,
                                carouselName = content.widgetName,
                                actionName = actionName,
                            )
                        }
                        null
                    }
                    .filterNotNull()

                // Any exception from building or sending the view events is logged instead of
                // ending the effect flow.
                Analytics.SendVisibleItems -> states
                    .take(1)
                    .map { state ->
                        runCatching {
                            val itemsState = state.specific.visibleItemsState
                            // Returning from the map lambda here skips the events and the
                            // ClearVisibleItems effect, so the current visible items are left
                            // untouched.
                            if (itemsState.isEmpty()) return@map null

                            val content = state.base.phase.getContentOrNull()
                            val purchasedTitle = content?.title.orEmpty()
                            // A missing or blank title also skips sending and clearing, because
                            // the title is passed to every view event.
                            if (purchasedTitle.isBlank()) return@map null

                            // Each section/positions pair becomes one event. For example, two
                            // pairs produce two calls, and a blank positions string is sent as
                            // null.
                            itemsState.toViewItemAnalyticsData().forEach { (sections, positions) ->
                                goodsWidgetAnalytics.carouselViewItem(
                                    source,
                                    purchasedTitle,
                                    sections,
                                    positions.takeIf { it.isNotBlank() },
                                    actionId = actionId,
                                    actionName = actionName,
                                )
                            }
                        }.onFailure { error ->
                            logger.logError(error)
                        }

                        // This line is reached after the events succeed or after a failure is
                        // logged, so the visible items are cleared in both cases.
                        GoodsWidgetEffect.Specific(PurchasedGoodsSpecificEffect.Analytics.ClearVisibleItems)
                    }
                    .filterNotNull()

                is Analytics.AddVisibleItems,
                Analytics.ClearVisibleItems,
                -> emptyFlow()
            }
        }
}
