/*
 * Chains the filter and the unwrap: collecting this flow runs the FilterIsInstanceFlow upstream
 * through a SpecificEffectMapCollector. Downstream therefore receives only the inner effects of
 * Specific values, in upstream order.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecificEffectMapFlow(
    private val upstream: FilterIsInstanceFlow
) : Flow<FavoriteCategoriesGoodsSpecificEffect> {

    override suspend fun collect(collector: FlowCollector<FavoriteCategoriesGoodsSpecificEffect>) {
        upstream.collect(
            SpecificEffectMapCollector(
                collector = collector
            )
        )
    }
}
