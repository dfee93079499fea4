/*
 * Turns each emitted snapshot of widget and row positions into analytics effects for the
 * recommendation feed, keeping progress in the shared WaterfallAnalyticsState between emissions.
 * Each emit first checks the widget against the viewport. It sends a shown event when the widget
 * top enters the viewport while moving up. It then reports newly seen products, reports scroll
 * depth each time a new multiple of ten items is passed, and reports reaching the end once for
 * each shown session.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.platform.cms.constructor.core.android.visibility.calculateCmsViewportBoundsInWindow
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class WaterfallAnalyticsCollector<T>(
    private val view: View,
    private val viewportStack: List<LayoutCoordinates>,
    private val analyticsState: WaterfallAnalyticsState,
    private val waterfallGoodsId: Int,
    private val waterfallGoodsName: String,
    private val goodsCollectionId: Long,
    private val totalItemsCount: Int,
    private val onSpecificEffect: (RecommendationFeedSpecificEffect) -> Unit,
    private val rowCount: Int,
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val isEndReached: Boolean
) : FlowCollector<T> {

    /**
     * The value is cast without a check, so callers must emit a pair of widget top/bottom and a
     * map from row index to row top/bottom; a value that is not a Pair throws ClassCastException
     * here.
     */
    override suspend fun emit(value: T) {
        // Widget top/bottom in window and the top/bottom of every row by its index
        val (widgetBounds, shownMap) = value as Pair<Pair<Float, Float>, Map<Int, Pair<Float, Float>>>
        // When the viewport bounds come back null, the snapshot is dropped and the state is left
        // unchanged.
        val bounds = calculateCmsViewportBoundsInWindow(view, viewportStack) ?: return
        val top = bounds.top
        val bottom = bounds.bottom
        val widgetTop = widgetBounds.first
        val widgetBottom = widgetBounds.second

        // When the widget lies wholly outside the viewport, clearing the flag and recording the
        // top arm the next shown event.
        if (widgetTop >= bottom || widgetBottom <= top) {
            analyticsState.wasWidgetTopInViewport = false
            analyticsState.lastWidgetTop = widgetTop
            return
        }

        // Example: the viewport is 0..800, the last top was 900 and outside, and the top is now
        // 750. The top moved up into view, so a shown event is sent. A top that grows while
        // entering sends none.
        val shouldSendShown =
            !analyticsState.wasWidgetTopInViewport &&
                (analyticsState.lastWidgetTop == null || widgetTop < analyticsState.lastWidgetTop!!)
        // The flag stays true only while the top edge lies in [top, bottom). When the widget
        // overlaps the viewport but its top is above it, the flag clears and no shown event is
        // sent.
        if (widgetTop >= top && widgetTop < bottom) {
            if (shouldSendShown) {
                // A shown event starts a new session: depth tracking is seeded again on this same
                // emit and the end event may fire again. shownGoodsIds is not cleared.
                analyticsState.maxCurrentItemsCountReached = 0
                analyticsState.isScrollProgressInitialized = false
                analyticsState.wasWaterfallGoodsEndSent = false
                onSpecificEffect(
                    RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsShown(
                        waterfallGoodsId = waterfallGoodsId,
                        itemsTotalCount = totalItemsCount,
                        goodsCollectionId = goodsCollectionId,
                        waterfallGoodsName = waterfallGoodsName
                    )
                )
            }
            analyticsState.wasWidgetTopInViewport = true
        } else {
            analyticsState.wasWidgetTopInViewport = false
        }
        analyticsState.lastWidgetTop = widgetTop

        // A row counts when it has positive height and overlaps the viewport in any part; rows
        // absent from shownMap are skipped. Row r maps to products 2r and 2r+1.
        val visibleItems = (0 until rowCount).flatMap { rowIndex ->
            val bounds = shownMap[rowIndex] ?: return@flatMap emptyList()
            val rowVisible =
                bounds.second > bounds.first &&
                    bounds.first < bottom &&
                    bounds.second > top
            if (!rowVisible) return@flatMap emptyList()
            val leftItem = products.getOrNull(rowIndex * 2)
            val rightItem = products.getOrNull(rowIndex * 2 + 1)
            listOfNotNull(leftItem, rightItem).map { it.toAnalyticsData() }
        }
        // Only items that have not been reported before
        val newVisibleItems = visibleItems
            .filter { analyticsState.shownGoodsIds.add(it.first) }
        // The filter keeps only items whose first component shownGoodsIds.add accepts, and the
        // effect is sent only when at least one remains.
        if (newVisibleItems.isNotEmpty()) {
            onSpecificEffect(
                RecommendationFeedSpecificEffect.Analytics.AddVisibleItems(
                    items = newVisibleItems
                )
            )
        }

        // Depth counts only rows that are fully visible and takes the last one, or -1 when there
        // is none.
        val lastVisibleRowIndex = (0 until rowCount).lastOrNull { rowIndex ->
            val rowBounds = shownMap[rowIndex] ?: return@lastOrNull false
            isRowFullyVisible(rowBounds, top, bottom)
        } ?: -1
        // Example: when the last fully visible row is 4, this gives (4+1)*2 = 10, capped at
        // totalItemsCount, so 9 products give 9.
        val itemsCountOnScreen = if (lastVisibleRowIndex >= 0) {
            minOf((lastVisibleRowIndex + 1) * 2, totalItemsCount)
        } else {
            0
        }
        // The first measurement after a reset only sets the baseline and sends no scroll event.
        if (!analyticsState.isScrollProgressInitialized) {
            analyticsState.maxCurrentItemsCountReached = itemsCountOnScreen
            analyticsState.isScrollProgressInitialized = true
        } else if (itemsCountOnScreen > analyticsState.maxCurrentItemsCountReached) {
            val previousMaxItemsCount = analyticsState.maxCurrentItemsCountReached
            analyticsState.maxCurrentItemsCountReached = itemsCountOnScreen
            // Scroll progress is reported each time a new multiple of ten items is reached
            val previousDecade = (previousMaxItemsCount / 10) * 10
            val currentDecade = (itemsCountOnScreen / 10) * 10
            // Example: a max rising from 8 to 12 crosses from 0 to 10 and sends one event; a rise
            // from 12 to 19 sends none; a jump from 8 to 25 sends one event, not two.
            if (currentDecade > previousDecade && currentDecade >= 10) {
                // This rounds to two decimals: 10 of 30 gives 3333.33, which rounds to 3333 and
                // gives 33.33. coerceAtLeast(1) keeps the divisor above zero.
                val percent =
                    (itemsCountOnScreen * 100f / totalItemsCount.coerceAtLeast(1) * 100f).roundToInt() / 100f
                onSpecificEffect(
                    RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsScroll(
                        waterfallGoodsId = waterfallGoodsId,
                        waterfallGoodsName = waterfallGoodsName,
                        goodsCollectionId = goodsCollectionId,
                        itemsTotalCount = totalItemsCount,
                        currentItemsCount = itemsCountOnScreen,
                        depthPercent = percent
                    )
                )
            }
        }

        // The final row must be in shownMap and fully visible; a missing entry gives null, which
        // is not true.
        val lastVisibleItem =
            shownMap[rowCount - 1]?.let { isRowFullyVisible(it, top, bottom) } == true
        // The end event needs isEndReached from the caller, a depth that has reached the full
        // count, and a non-empty feed. The flag limits it to one event per shown session.
        if (
            isEndReached &&
            lastVisibleItem &&
            analyticsState.maxCurrentItemsCountReached >= totalItemsCount &&
            totalItemsCount > 0 &&
            !analyticsState.wasWaterfallGoodsEndSent
        ) {
            analyticsState.wasWaterfallGoodsEndSent = true
            onSpecificEffect(
                RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsEnd(
                    waterfallGoodsId = waterfallGoodsId,
                    itemsTotalCount = totalItemsCount,
                    goodsCollectionId = goodsCollectionId,
                    waterfallGoodsName = waterfallGoodsName
                )
            )
        }
    }
}
