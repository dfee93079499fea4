/*
 * Turns the goods carousel's effect stream into analytics calls. Only Specific carousel effects
 * are used, and each analytics effect reads one state snapshot and sends the matching event
 * through goodsWidgetAnalytics. Values taken from the screen context (listing names, carousel
 * position, action id and name, widget position) are computed once at construction and shared by
 * every event. Because flatMapLatest is used, a newer effect cancels a state read still pending
 * for the previous one. Only SendVisibleItems yields an output effect, ClearVisibleItems; all
 * other effects produce nothing downstream.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsCarouselPosition
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toGoodsListingName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toViewItemAnalyticsData
import com.torletor.platform.cms.constructor.widgets.goods.analytics.widgetPosition
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificState
import com.torletor.platform.goods.analytics.GoodsListingName

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Implements the function type (effects, states) -> effects, so an instance is called directly
 * with the two flows and returns the flow of effects it produces.
 */
class AnalyticsMiddleware(
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val logger: LentaLogger,
    context: CmsScreenContext
) : (Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>, Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>> {

    // Стандартный
    private val source = context.toGoodsListingName()

    // Для события view_item
    private val viewItemSource = when (context.screenType) {
        // On search screens, view_item events use START_SEARCH_CAROUSEL. Every other screen type
        // gets the same value as source.
        CmsScreenType.SEARCH -> GoodsListingName.START_SEARCH_CAROUSEL
        else -> context.toGoodsListingName()
    }

    /**
     * Falls back to 1 when the context yields no carousel position.
     */
    private val position = context.goodsCarouselPosition() ?: 1

    private val actionId = context.actionId()

    private val actionName = context.actionName()

    /**
     * The widget position is looked up only when an actionId exists. Otherwise every event is sent
     * with a null position.
     */
    private val widgetPosition = if (actionId != null) context.widgetPosition() else null

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>> {
        // The returned flow holds only effects built below. Input effects are consumed here and
        // not passed through.
        return effects
            .filterIsInstance<GoodsWidgetEffect.Specific<GoodsCarouselSpecificEffect>>()
            .map { it.effect }
            .flatMapLatest { effect ->
                when (effect) {
                    GoodsCarouselSpecificEffect.Analytics.CarouselShown -> {
                        // take(1) reads the current state once and then completes, so each
                        // CarouselShown sends at most one event. No event is sent while the phase
                        // has no content.
                        states.take(1)
                            .map { state ->
                                val content = state.base.phase.getContentOrNull() as CmsConstructorWidget.Goods?
                                if (content != null) {
                                    goodsWidgetAnalytics.carouselShown(
                                        carouselPosition = position,
                                        carouselId = content.relationId,
                                        name = source,
                                        actionId = actionId,
                                        position = widgetPosition,
                                        carouselName = content.widgetName,
                                        actionName = actionName
                                    )
                                }
                                // Returning null lets filterNotNull drop the value, so the event
                                // is a side effect and this branch emits no effect.
                                null
                            }
                            .filterNotNull()
                    }

                    GoodsCarouselSpecificEffect.Analytics.CarouselPressed -> {
                        // Same single-snapshot read as the shown branch, but it reports
                        // carouselPressed with identical parameters.
                        states.take(1)
                            .map { state ->
                                val content = state.base.phase.getContentOrNull() as CmsConstructorWidget.Goods?
                                if (content != null) {
                                    goodsWidgetAnalytics.carouselPressed(
                                        carouselPosition = position,
                                        carouselId = content.relationId,
                                        name = source,
                                        actionId = actionId,
                                        position = widgetPosition,
                                        carouselName = content.widgetName,
                                        actionName = actionName
                                    )
                                }
                                null
                            }
                            .filterNotNull()
                    }

                    GoodsCarouselSpecificEffect.Analytics.SendVisibleItems -> {
                        states.take(1)
                            .map { state ->
                                try {
                                    // Nothing to send: no clearing effect is emitted
                                    val content = state.base.phase.getContentOrNull() as CmsConstructorWidget.Goods?
                                        ?: return@map null
                                    // If state.specific is not the carousel state, the cast
                                    // throws. The catch below logs the error, and
                                    // ClearVisibleItems is still emitted.
                                    val visibleItemsState = (state.specific as GoodsCarouselSpecificState).visibleItemsState
                                    // With no visible items or a blank title, nothing is sent and
                                    // no clearing effect is emitted, so the collected visible
                                    // items are kept.
                                    if (visibleItemsState.isEmpty() || content.title.isBlank()) {
                                        return@map null
                                    }
                                    // One carouselViewItem call is made per (goodsCode, ean) pair,
                                    // and a blank ean is sent as null. For example, pairs (A, "")
                                    // and (B, "123") give two calls: the first with ean null, the
                                    // second with "123".
                                    val viewItemData = visibleItemsState.toViewItemAnalyticsData()
                                    viewItemData.forEach { (goodsCode, ean) ->
                                        goodsWidgetAnalytics.carouselViewItem(
                                            viewItemSource,
                                            content.title,
                                            goodsCode,
                                            ean.takeIf { it.isNotBlank() },
                                            content.relationId,
                                            content.widgetName,
                                            actionId,
                                            actionName
                                        )
                                    }
                                } catch (t: Throwable) {
                                    // Any failure while sending is logged and swallowed, so the
                                    // effect flow is not terminated by an analytics error.
                                    logger.logError(t)
                                }
                                // This line is reached after all sends, or after a caught error,
                                // so visible items are cleared even when sending stopped partway.
                                GoodsWidgetEffect.Specific(GoodsCarouselSpecificEffect.Analytics.ClearVisibleItems)
                            }
                            .filterNotNull()
                    }

                    is GoodsCarouselSpecificEffect.Analytics.AddVisibleItems -> {
                        // Adding visible items triggers no analytics call and no output effect in
                        // this middleware.
                        emptyFlow()
                    }

                    GoodsCarouselSpecificEffect.Analytics.ClearVisibleItems -> {
                        // The clearing effect is ignored here and produces nothing, including when
                        // it is the one this middleware emitted.
                        emptyFlow()
                    }
                }
            }
    }
}
