/*
 * Wraps a downstream collector and forwards only the pairs that pass the check. The emitted type
 * narrows the nullable first element to non-null.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Пропускает дальше только значения с известной позицией виджета и непустым набором видимых элементов.
 */
class RecommendationFeedWaterfallAnalyticsCollector(
    private val downstream: FlowCollector<Pair<Pair<Float, Float>, Map<Int, Pair<Float, Float>>>>,
) : FlowCollector<Pair<Pair<Float, Float>?, Map<Int, Pair<Float, Float>>>> {
    override suspend fun emit(value: Pair<Pair<Float, Float>?, Map<Int, Pair<Float, Float>>>) {
        val (layoutInfo, visibleItems) = value

        // For example, (null, {3 to (0f, 1f)}) and ((0f, 1f), emptyMap()) are both dropped without
        // buffering or retry.
        if (layoutInfo != null && visibleItems.isNotEmpty()) {
            downstream.emit(layoutInfo to visibleItems)
        }
    }
}
