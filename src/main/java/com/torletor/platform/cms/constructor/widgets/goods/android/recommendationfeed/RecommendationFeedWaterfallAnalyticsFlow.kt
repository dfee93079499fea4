/*
 * Cold Flow that emits only the source values passing
 * RecommendationFeedWaterfallAnalyticsCollector's filter, each with a non-null first element.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendationFeedWaterfallAnalyticsFlow(
    private val source: Flow<Pair<Pair<Float, Float>?, Map<Int, Pair<Float, Float>>>>,
) : Flow<Pair<Pair<Float, Float>, Map<Int, Pair<Float, Float>>>> {
    /**
     * Each collect call subscribes to source anew through a fresh filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Pair<Float, Float>, Map<Int, Pair<Float, Float>>>>) {
        source.collect(RecommendationFeedWaterfallAnalyticsCollector(collector))
    }
}
