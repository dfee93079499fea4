/*
 * When collected, passes the upstream through RecommendationCustomQtyClickCollector so only
 * recommendation-carousel custom-quantity clicks reach the caller's collector.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendationCustomQtyClickFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RecommendationCustomQtyClickCollector<Any?>(collector))
    }
}
