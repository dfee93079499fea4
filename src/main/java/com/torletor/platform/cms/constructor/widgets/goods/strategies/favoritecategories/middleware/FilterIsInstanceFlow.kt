/*
 * Presents an upstream of nullable values as a flow of only GoodsWidgetEffect.Specific values by
 * collecting the upstream through a FilterIsInstanceCollector wrapped around the downstream
 * collector.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val upstream: Flow<Any?>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(
            FilterIsInstanceCollector(
                collector =  collector
            )
        )
    }
}
