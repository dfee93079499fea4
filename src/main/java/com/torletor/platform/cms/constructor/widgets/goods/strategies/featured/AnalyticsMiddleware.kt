/*
 * Turns analytics effects of the featured-products goods widget into analytics calls and, after
 * visible items are reported, into a ClearVisibleItems effect. Incoming effects are narrowed to
 * specific effects and unwrapped, and each one selects a handler that reads exactly one snapshot
 * of the widget state. The shown and pressed handlers act only through side effects and emit
 * nothing. The visible-items handler reports each visible item and emits a single
 * ClearVisibleItems effect. Context values are read once at construction and reused by every
 * report.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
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
import com.torletor.platform.goods.analytics.GoodsListingName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function type, so the pipeline calls it with the effect and state streams and
 * collects the returned stream of specific effects.
 */
class AnalyticsMiddleware(
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val logger: LentaLogger,
    context: CmsScreenContext,
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>,
) -> Flow<GoodsWidgetEffect.Specific<FeaturedGoodsSpecificEffect>> {

    private val source: GoodsListingName = context.toGoodsListingName()
    /**
     * When the context gives no carousel position, 1 is used, so every report carries a non-null
     * carouselPosition.
     */
    private val position: Int = context.goodsCarouselPosition()?.toInt() ?: 1
    private val actionId: Int? = context.actionId()
    private val actionName: String? = context.actionName()
    /**
     * The widget position is kept only when an action id exists; without an action id the reports
     * get null for position even if the context has one.
     */
    private val widgetPosition: Int? =
        if (actionId != null) {
            context.widgetPosition()
        } else {
            null
        }

    override fun invoke(
        effect: Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>,
        state: Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>,
    ): Flow<GoodsWidgetEffect.Specific<FeaturedGoodsSpecificEffect>> {
        return effect
            .filtrate()
            .toEffect()
            .transformLatest {
                emitAll(
                    when (it) {
                        FeaturedGoodsSpecificEffect.Analytics.CarouselShown ->
                            state.take(1).carouselShown().filterNotNull()

                        FeaturedGoodsSpecificEffect.Analytics.CarouselPressed ->
                            state.take(1).carouselPressed().filterNotNull()

                        // This is the only branch that can emit, and it emits the
                        // ClearVisibleItems effect produced by viewItems.
                        FeaturedGoodsSpecificEffect.Analytics.SendVisibleItems ->
                            state.take(1).viewItems().filterNotNull()

                        is FeaturedGoodsSpecificEffect.Analytics.AddVisibleItems,
                        FeaturedGoodsSpecificEffect.Analytics.ClearVisibleItems,
                        -> emptyFlow()
                    },
                )
            }
    }

    /**
     * Base effects of GoodsWidgetEffect are dropped here; only Specific ones reach the when below.
     */
    private fun Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>>.filtrate(): Flow<GoodsWidgetEffect.Specific<FeaturedGoodsSpecificEffect>> {
        return filterIsInstance<GoodsWidgetEffect.Specific<FeaturedGoodsSpecificEffect>>()
    }

    private fun Flow<GoodsWidgetEffect.Specific<FeaturedGoodsSpecificEffect>>.toEffect(): Flow<FeaturedGoodsSpecificEffect> {
        return map { it.effect }
    }

    /**
     * Maps each state to null after reporting, so the trailing filterNotNull leaves an empty
     * stream. If the phase holds no content, nothing is reported.
     */
    private fun Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>.carouselShown(): Flow<Nothing?> {
        return map {
            it.base.phase.getContentOrNull()
                ?.let { content ->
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
            // Always null, so the map result never depends on whether the analytics call ran.
            null
        }
    }

    /**
     * Same flow as carouselShown, but it reports a press instead of a display.
     */
    private fun Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>.carouselPressed(): Flow<Nothing?> {
        return map {
            it.base.phase.getContentOrNull()
                ?.let { content ->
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
    }

    // Emits null (dropped downstream) when there are no visible items or the widget has no title.
    private fun Flow<GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>>.viewItems(): Flow<GoodsWidgetEffect.Specific<FeaturedGoodsSpecificEffect>?> {
        return map { state ->
            runCatching {
                val visibleItems = state.specific.visibleItemsState
                // return@map leaves the map lambda itself, not just runCatching, so
                // ClearVisibleItems is skipped and null is emitted.
                if (visibleItems.isEmpty()) {
                    return@map null
                }
                // A missing title becomes an empty string, which isBlank then rejects, the same as
                // a whitespace-only title.
                val widgetName = state.base.phase.getContentOrNull()?.title.orEmpty()
                if (widgetName.isBlank()) {
                    return@map null
                }
                // Each item is reported on its own. A blank number is sent as null, so a pair
                // ("Milk", "") is reported with number null.
                visibleItems.toViewItemAnalyticsData().forEach { (title, number) ->
                    goodsWidgetAnalytics.carouselViewItem(
                        source,
                        widgetName,
                        title,
                        number.takeIf { it.isNotBlank() },
                        actionId = actionId,
                        actionName = actionName,
                    )
                }
            }.onFailure {
                // An exception from any report is logged instead of being rethrown. Control then
                // falls through, so ClearVisibleItems is still emitted, even when some items were
                // never reported.
                logger.logError(it)
            }
            GoodsWidgetEffect.Specific(FeaturedGoodsSpecificEffect.Analytics.ClearVisibleItems)
        }
    }
}
