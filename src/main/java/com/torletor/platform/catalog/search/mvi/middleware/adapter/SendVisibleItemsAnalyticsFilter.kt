/*
 * Narrows the search effect stream to its SendVisibleItemsAnalytics effects.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class SendVisibleItemsAnalyticsFilter : (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.SendVisibleItemsAnalytics> {
    override fun invoke(flow: Flow<GoodsSearchEffect>): Flow<GoodsSearchEffect.SendVisibleItemsAnalytics> {
        // filterIsInstance takes its type from the declared return type and drops effects of every
        // other subtype.
        return flow.filterIsInstance()
    }
}
