/*
 * Turns favorite-categories analytics effects into analytics calls, using the first widget state
 * that the states flow emits. Each branch builds a flow; nulls are filtered out and the rest is
 * emitted into the caller's collector, so invoke suspends until that flow completes. The shown and
 * pressed events only report and emit nothing. Sending visible items reports one view event per
 * data entry and then emits a ClearVisibleItems effect. Adding and clearing visible items emit
 * nothing here.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toViewItemAnalyticsData
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class AnalyticsEffectTransform(
    private val states: Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>,
    private val middleware: AnalyticsMiddleware
) {

    /**
     * take(1) makes each branch wait for one state snapshot; if the states flow ends without
     * emitting, nothing is reported.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, effect: FavoriteCategoriesGoodsSpecificEffect) {
        when (effect) {
            FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselShown -> {
                states.take(1).map {
                    middleware.goodsWidgetAnalytics.favoriteCategoriesCarouselShown(middleware.source)
                    // Returning null makes filterNotNull drop the value, so the collector receives
                    // nothing.
                    null
                }
            }
            FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselPressed -> {
                states.take(1).map {
                    middleware.goodsWidgetAnalytics.favoriteCategoriesCarouselPressed(middleware.source)
                    null
                }
            }
            FavoriteCategoriesGoodsSpecificEffect.Analytics.SendVisibleItems -> {
                states.take(1).map { state ->
                    runCatching {
                        // An empty visible list, or a missing or blank title, returns null from
                        // map. That skips the report and also the ClearVisibleItems emission
                        // below.
                        val visibleItemsState = state.specific.visibleItemsState
                            .takeIf { it.isNotEmpty() } ?: return@map null
                        // The cast throws if the content is another widget type; runCatching
                        // catches it, the error is logged, and ClearVisibleItems is still emitted.
                        val title = (state.base.phase.getContentOrNull() as CmsConstructorWidget.FavoriteCategoriesGoods?)?.title
                            ?.takeIf { it.isNotBlank() } ?: return@map null
                        // Each entry makes one call: first is the id list, and second becomes the
                        // no-photo list only when it is not blank.
                        visibleItemsState.toViewItemAnalyticsData().forEach {
                            middleware.goodsWidgetAnalytics.carouselViewItem(
                                name = middleware.viewItemSource,
                                listingName = title,
                                itemIdList = it.first,
                                noPhotoItemIdList = it.second.takeIf { it.isNotBlank() },
                                actionId = middleware.actionId,
                                actionName = middleware.actionName
                            )
                        }
                    }.onFailure {
                        middleware.logger.logError(it)
                    }
                    // Visible items are cleared once sent, even if sending failed.
                    GoodsWidgetEffect.Specific(FavoriteCategoriesGoodsSpecificEffect.Analytics.ClearVisibleItems)
                }
            }
            is FavoriteCategoriesGoodsSpecificEffect.Analytics.AddVisibleItems -> {
                // There is nothing to report for these, so the empty flow lets invoke return at
                // once.
                emptyFlow<Nothing>()
            }
            FavoriteCategoriesGoodsSpecificEffect.Analytics.ClearVisibleItems -> {
                emptyFlow<Nothing>()
            }
            else -> {
                // Any effect subtype not listed here fails invoke instead of being ignored.
                throw NoWhenBranchMatchedException()
            }
        }.filterNotNull().let { flow -> collector.emitAll(flow) }
    }
}
